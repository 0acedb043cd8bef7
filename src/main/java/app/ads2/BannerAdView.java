/*
 * Refreshing banner container. loadAd builds a request from the targeting fields and size, runs it
 * as a RequestTask, and on success posts a new AdContentView that replaces the previous one. All
 * listener calls are posted to the main looper through handler2. The attached flag follows window
 * visibility and gates a one-shot Timer that re-requests silently after the response's refresh
 * interval; screen-off and user-present broadcasts pause and resume that timer. destroy tears
 * everything down and nulls the listener and response, so work already posted returns without
 * acting.
 */
package app.ads2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltebex.sdk.perf.adwidget.AdContainerView;
import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.util.MNGAdPreferences;
import com.soltebex.sdk.perf.util.MNGAdSize;

import java.util.Timer;
import java.util.TimerTask;

import task.RequestTask;
import ads.support.util.AdUtils;
import ads.support.util.ImpressionWebView;
import app.viewability2.ViewabilityTracker;

public class BannerAdView extends AdContainerView implements MNGAd {
    private AdContentView contentView;
    private MNGAdListener adListener;
    private MNGRequestAdResponse adResponse;
    private MNGAdSize adSize2;
    /**
     * True only while the window is visible. Request callbacks and screen broadcasts reschedule
     * refresh only when it is set.
     */
    private boolean attached;
    private Handler handler2;
    /**
     * Holds at most one pending refresh; the old timer is cancelled and nulled before a new one is
     * made.
     */
    private Timer refreshTimer;
    /**
     * Loads the impression for the current response. Each ready signal destroys the old one and
     * replaces it.
     */
    private ImpressionWebView webView;
    private Context context;

    public BannerAdView(Context context, String adUnitId, MNGAdSize adSize) {
        super(context, adUnitId, adSize);
        this.context = context;
        adSize2 = adSize;
        // Main-looper handler that moves listener calls and view changes onto the main thread,
        // whichever thread the request task or timer calls back on.
        handler2 = new Handler(context.getMainLooper());
    }

    /**
     * Called on detach. Any exception from unregistering is ignored, including when the receiver
     * is not registered.
     */
    private void unregisterScreenReceiver() {
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Exception ignore) {
        }
    }

    /**
     * Requires adResponse to be set, because both dimensions come from its request builder.
     */
    private void applyBannerSize() {
        int w = getBannerWidth();
        int h = getBannerHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without existing params, new ones are made. Otherwise the existing ones are changed in
        // place and set again, so the layout picks up the new size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else { // change current params
            params.width = w;
            params.height = h;
        }
        setLayoutParams(params);
    }

    /**
     * Listener given to AdContentView. It forwards clicks and loads to the public listener,
     * requests the click tracking URL asynchronously on each click, and passes errors through.
     */
    private MNGAdListener createInternalListener() {
        return new MNGAdListener() {
            @Override
            public void notfiyAdCompleted(MNGAd ad) {
                // No-op.
            }

            @Override
            public void onAdClicked(MNGAd ad) {
                notifyAdClicked();
                if (adResponse != null) {
                    AdUtils.requestUrlAsync(adResponse.getClickTrackingUrl());
                }
            }

            @Override
            public void onAdLoaded(MNGAd ad) {
                notifyAdLoaded();
            }

            @Override
            public void onAdShown() {
                // No-op.
            }

            @Override
            public void onAdShownVpaid() {
                // No-op.
            }

            @Override
            public void onError(MNGAd ad, Exception e1) {
                notifyError(e1);
            }
        };
    }


    /**
     * shouldBeSilent suppresses the error report here and is also passed to showAd, where it
     * silences the content's load and error reports. Both outcomes rearm refresh when attached, so
     * a failed refresh still schedules the next one using the last stored response's interval.
     */
    private RequestTask.RequestCallback createRequestCallback(final boolean shouldBeSilent) {
        return new RequestTask.RequestCallback() {
            @Override
            public void onTaskFailed(Exception ex1) {
                if (!shouldBeSilent) {
                    notifyError(ex1);
                }
                if (attached) {
                    restartRefresh();
                }
            }

            @Override
            public void onTaskSucceed(MNGRequestAdResponse response) {
                adResponse = response;
                showAd(shouldBeSilent);
                if (attached) {
                    restartRefresh();
                }
            }
        };
    }

    /**
     * Returns the banner height in pixels, or {@link ViewGroup.LayoutParams#MATCH_PARENT}
     * when the response gives none.
     */
    private int getBannerHeight() {
        // A nonzero height is treated as dp and converted with AdUtils.dpToPx; a height of 0
        // yields MATCH_PARENT.
        int defaultH = adResponse.getRequestBuilder().getHeight();
        return defaultH == 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) AdUtils.dpToPx(defaultH, getContext());
    }

    private MNGRequestBuilder getBannerRequest() {
        MNGAdPreferences preference = new MNGAdPreferences(getContext());
        // The seen banner id from the preferences becomes the builder's third argument, held here
        // in userAgent.
        String userAgent = preference.getSeenBannerAdId();
        MNGRequestBuilder request = new MNGRequestBuilder(getContext(), adUnitId, userAgent);
        if (location != null) {
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());
        }
        if (gender != null) {
            // Gender is mapped by enum constant name, so valueOf throws if MNGGender has no
            // constant with that name.
            request.setGender(com.soltebex.sdk.perf.util.MNGGender.valueOf(gender.name()));
        }
        if (age != null) {
            request.setAge(age);
        }
        if (zip != null) {
            request.setZip(zip);
        }
        if (this.adSize2 != null) {
            request.setSize(this.adSize2.getWidth(), this.adSize2.getHeight());
        }
        if (keyWords != null) {
            request.setTarget(keyWords);
        }
        // Only sizes of at least 267 by 150 enable VAST and video. Smaller sizes, or no size, skip
        // both.
        if (this.adSize2 != null && this.adSize2.getWidth() >= 267 && this.adSize2.getHeight() >= 150) {
            // For example, 300 by 250 passes both checks, while 320 by 50 fails the height check
            // and leaves VAST and video off.
            request.enableVast();
            request.enableVideo();
        }
        request.computeScreenSize();
        return request;
    }

    /**
     * Returns the banner width in pixels, or {@link ViewGroup.LayoutParams#MATCH_PARENT}
     * when the response gives none.
     */
    private int getBannerWidth() {
        int defaultW = adResponse.getRequestBuilder().getWidth();
        return defaultW == 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) AdUtils.dpToPx(defaultW, getContext());
    }

    /**
     * The listener is read when the runnable runs, so if destroy clears it in the meantime,
     * nothing is called.
     */
    private void notifyError(final Exception error) {
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(BannerAdView.this, error);
                }
            }
        });
    }

    private BaseNativeAdView.AdReadyCallback createImpressionListener() {
        return new BaseNativeAdView.AdReadyCallback() {
            @Override
            public void onReady(ViewabilityTracker tracker) {
                // The response is captured at ready time for clearing, the duration and the seen
                // id. The posted runnable instead reads adResponse again when it runs, which may
                // be a newer response or null after destroy.
                MNGRequestAdResponse shown = adResponse;
                if (shown == null) {
                    return;
                }
                shown.clearImpressionUrls();
                if (tracker != null) {
                    // A tracker, when given, is told to finish after the response's max duration.
                    tracker.scheduleFinish(shown.getMaxDuration());
                }
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adResponse == null) {
                            return;
                        }
                        // Any earlier impression web view is destroyed before the new one loads,
                        // so only one exists at a time.
                        if (webView != null) {
                            webView.destroy();
                        }
                        webView = new ImpressionWebView(context);
                        webView.loadImpression(adResponse);
                    }
                });
                MNGAdPreferences preference = new MNGAdPreferences(getContext());
                // Records the shown ad id in the preferences that getBannerRequest reads for the
                // next request.
                preference.addSeenBannerAdId(shown.getAdId());
            }
        };
    }


    private void requestAd(boolean silent) {
        // The previous task in tracker is cancelled before it is replaced, so only the latest request is
        // held.
        if (tracker != null) {
            tracker.cancel();
        }
        tracker = new RequestTask(getBannerRequest(), createRequestCallback(silent));
        tracker.start();
    }

    private void notifyAdClicked() {
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClicked(BannerAdView.this);
                }
            }
        });
    }

    /**
     * On the main looper, releases the old content view, creates a new one from the current
     * adResponse, sizes this container to the banner size, and adds the content. A null response
     * leaves the current content untouched.
     */
    private void showAd(boolean shouldBeSilent) {
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (adResponse != null) {
                    if (contentView != null) {
                        contentView.releaseView();
                    }
                    contentView = new AdContentView(getContext(),
                            adResponse, createInternalListener(), shouldBeSilent, createImpressionListener());

                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                    contentView.setLayoutParams(params);
                    // applyBannerSize reads adResponse, which the null check above guarantees.
                    applyBannerSize();
                    addView(contentView);
                }
            }
        });
    }

    private void notifyAdLoaded() {
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(BannerAdView.this);
                }
            }
        });
    }

    private void cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Registered on attach. SCREEN_OFF cancels the pending refresh and USER_PRESENT rearms it,
     * each only while attached, so an invisible banner does not restart on unlock.
     */
    private void registerScreenReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    if (attached) {
                        cancelRefresh();
                    }
                } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction()) && attached) {
                    restartRefresh();
                }
            }
        };
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        getContext().registerReceiver(receiver, filter);
    }

    /**
     * Cancelling first keeps at most one refresh outstanding, and each restart begins a full new
     * interval.
     */
    private void restartRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        // A refresh interval that is 0 or less disables refresh. A positive value is a one-shot delay
        // in milliseconds, re-armed after each request completes.
        if (adResponse != null && adResponse.getRefreshInterval() > 0) {
            int delayMillis = adResponse.getRefreshInterval();
            RefreshTask refreshTask = new RefreshTask(this);
            refreshTimer = new Timer();
            // Timer runs RefreshTask on its own thread. requestAd then starts a request whose
            // results reach the views through handler2.
            refreshTimer.schedule(refreshTask, delayMillis);
        }
    }

    @Override
    public void destroy() {
        // Order: the content is released, and the pending request and refresh are stopped, before
        // the view leaves its parent. The listener and response are nulled last, so runnables
        // already posted find nothing to do.
        if (contentView != null) {
            contentView.releaseView();
            contentView = null;
        }
        if (tracker != null) {
            tracker.cancel();
        }
        cancelRefresh();
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        adListener = null;
        adResponse = null;
    }

    public MNGAdListener getAdListener() {
        return adListener;
    }

    public MNGRequestAdResponse getAdResponse() {
        return adResponse;
    }

    /**
     * Returns the raw height from the request builder with no dp conversion or MATCH_PARENT
     * mapping, and requires a response to be set.
     */
    public int getPreferredHeight() {
        return adResponse.getRequestBuilder().getHeight();
    }

    @Override
    public void loadAd() {
        // A caller-initiated load is not silent, so errors, loads and clicks all reach the
        // listener.
        requestAd(false);
    }

    /**
     * Shows a response obtained elsewhere (a bid) without a request, as a first load.
     */
    public void loadAdFromResponse(MNGRequestAdResponse response) {
        // Follows the same path as a successful request: store the response, show it, and rearm
        // refresh when attached.
        adResponse = response;
        showAd(false);
        if (attached) {
            restartRefresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScreenReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterScreenReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE sets attached and restarts the timer; any other visibility clears attached and
        // cancels it. For example, going INVISIBLE and then VISIBLE waits a fresh full interval
        // before refreshing.
        if (visibility == View.VISIBLE) {
            attached = true;
            restartRefresh();
        } else {
            attached = false;
            cancelRefresh();
        }
    }

    public void setAdListener(MNGAdListener adListener) {
        this.adListener = adListener;
    }


    /**
     * Refresh task delegating the refresh to its parent container view.
     */
    private class RefreshTask extends TimerTask {
        private final BannerAdView container;

        RefreshTask(BannerAdView container) {
            super();
            this.container = container;
        }

        @Override
        public void run() {
            // Loads triggered by the timer are silent: failures are not reported, and the new
            // content reports neither load nor error, though clicks still go through.
            container.requestAd(true);
        }
    }
}
