/*
 * A self-refreshing ad container. loadAd or loadAdWithSize starts a RequestTask; on success the
 * response is stored and an InlineAdView is built for it on the main thread through handler3.
 * After each request finishes, a one-shot Timer is scheduled while the window is visible. Its
 * RefreshTask calls startLoad(true) from the timer thread, and that flag makes the inline view
 * silent and keeps refresh failures from the listener. Window visibility, screen-off and unlock
 * broadcasts cancel or restart the timer, and the view can be placed over an Activity's content.
 */
package ad.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.adwidget.AdContainerView;
import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;

import java.util.Timer;
import java.util.TimerTask;

import task.RequestTask;

import ads.support.util.AdUtils;
import ads.support.util.ColorPreferences;
import ads.support.util.ImpressionWebView;

import app.viewability2.ViewabilityTracker;

public class ThumbnailAdView extends AdContainerView implements MNGAd {
    private Context context;
    private MNGRequestAdResponse adResponse;
    /**
     * Bound to the main looper. Listener calls and showAd are posted here, so callbacks arriving
     * on request or timer threads reach the UI thread.
     */
    private Handler handler3;
    private int gravity;
    private int verticalMargin;
    private int horizontalMargin;
    private MNGAdListener adListener;
    private ImpressionWebView webView;
    private Timer refreshTimer;
    /**
     * Mirrors the last window visibility. The screen receiver and the load callback restart the
     * timer only while it is true.
     */
    private boolean visible;
    /**
     * Set by loadAdWithSize and passed to each InlineAdView; both stay 0 when only loadAd is used.
     */
    private int width2;
    private int height2;
    private  InlineAdView inlineView;
    /**
     * Static, so it holds the overlay built by whichever instance attached last, and
     * removeFromActivity removes that one.
     */
    private static RelativeLayout overlayLayout;

    /**
     * Parameters come as height then width but go to the superclass as width then height.
     */
    public ThumbnailAdView(Context context, String adUnitId, int height, int width, int gravity, int marginY, int marginX) {
        super(context, adUnitId, width, height);
        this.context = context;
        this.horizontalMargin = marginX;
        this.verticalMargin = marginY;
        this.gravity = gravity;
        this.handler3 = new Handler(context.getMainLooper());
    }

    /**
     * needAutoRefresh becomes showAd's silent flag.
     */
    private void postShowAd(boolean needAutoRefresh) {
        handler3.post(() -> showAd(needAutoRefresh));
    }

    private void notifyAdClicked() {
        if (adListener != null) {
            MNGAdListener listener = adListener;
            listener.onAdClicked(this);
        }
    }

    private void notifyAdLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    /**
     * The listener is notified on the main thread; the click tracking request starts on the calling thread.
     */
    private void handleClick() {
        handler3.post(() -> notifyAdClicked());
        if (adResponse != null) {
            AdUtils.requestUrlAsync(adResponse.getClickTrackingUrl());
        }
    }

    private void postAdLoaded() {
        handler3.post(() -> notifyAdLoaded());
    }

    /**
     * The field is nulled, so a second call does nothing.
     */
    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Pauses refresh when the screen turns off and restarts it when the user unlocks, but only
     * while the window is visible. The receiver is kept in receiver so it can be unregistered.
     */
    private void registerScreenReceiver() {
        this.receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    if (visible) {
                        cancelRefreshTimer();
                    }

                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    if (visible) {
                        restartRefreshTimer();
                    }

                }
            }
        };

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(this.receiver, filter);

    }

    /**
     * Cancelling first keeps at most one pending timer. scheduleRefresh replaces refreshTimer, so
     * an uncancelled old timer would still fire.
     */
    private void restartRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        scheduleRefresh();
    }

    private void restartIfVisible() {
        if (visible) {
            restartRefreshTimer();
        }
    }

    /**
     * adResponse.getRefreshInterval() is the delay in milliseconds, as Timer takes it; zero or less means no
     * refresh. The timer fires once, and the next one is scheduled from the load callback.
     */
    private void scheduleRefresh() {
        if (adResponse != null && adResponse.getRefreshInterval() > 0) {
            int interval = adResponse.getRefreshInterval();
            // The task runs on this Timer's own thread, not the main thread.
            RefreshTask refreshTask = new RefreshTask(this);
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTask, interval);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * swallowed here.
     */
    private void unregisterScreenReceiver() {
        try {
            getContext().unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Bridges the inline view's callbacks. Clicks go to handleClick, and loads and errors are
     * posted to the main thread; completion and shown events are ignored.
     */
    private MNGAdListener createAdListener() {
        return new MNGAdListener() {
            @Override
            public void notfiyAdCompleted(MNGAd ad) {
            }

            @Override
            public void onAdClicked(MNGAd ad) {
                handleClick();
            }

            @Override
            public void onAdLoaded(MNGAd ad) {
                postAdLoaded();
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdShownVpaid() {
            }

            @Override
            public void onError(MNGAd ad, Exception e) {
                postError(e);
            }
        };
    }

    /**
     * A fresh request is built for each load from the stored user id and the targeting fields,
     * copying only those that are non-null.
     */
    private MNGRequestBuilder getTaskRequest() {
        String userId = new ColorPreferences(getContext()).getUserId();
        MNGRequestBuilder builder = new MNGRequestBuilder(getContext(), adUnitId, userId);

        if (location != null) {
            builder.setLatitude(location.getLatitude());
            builder.setLongitude(location.getLongitude());
        }

        if (gender != null) {
            // The gender is mapped by enum name, so a name with no match in MNGGender throws
            // IllegalArgumentException.
            builder.setGender(com.soltebex.sdk.perf.util.MNGGender.valueOf(gender.name()));
        }

        if (age != null) {
            builder.setAge(age);
        }

        if (zip != null) {
            builder.setZip(zip);
        }

        if (keyWords != null) {
            builder.setTarget(keyWords);
        }

        // Every request enables VAST and video and adds the screen size.
        builder.enableVast();
        builder.enableVideo();
        builder.computeScreenSize();
        return builder;
    }

    /**
     * needAutoRefresh is true for timer refreshes, and their failures are not reported. Both
     * outcomes reschedule the timer when visible, so refreshing continues after an error.
     */
    private RequestTask.RequestCallback createLoadCallback(boolean needAutoRefresh) {
        return new RequestTask.RequestCallback() {
            @Override
            public void onTaskFailed(Exception e) {
                if (!needAutoRefresh) {
                    postError(e);
                }
                restartIfVisible();
            }

            @Override
            public void onTaskSucceed(MNGRequestAdResponse response) {
                // Stored before posting so showAd reads this response. restartIfVisible then takes
                // the next interval from it.
                adResponse = response;
                postShowAd(needAutoRefresh);
                restartIfVisible();
            }
        };
    }

    /**
     * Wraps this view in a new RelativeLayout and adds the wrapper to the activity's content view,
     * using overlay params from AdLayoutUtils. The view is first removed from any previous parent,
     * because Android rejects adding a child that already has one.
     */
    private void attachToActivity(Activity activity, int gravity, int offsetX, int offsetY) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        overlayLayout = new RelativeLayout(context);
        overlayLayout.setLayoutParams(params);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        overlayLayout.addView(this);

        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(overlayLayout, AdLayoutUtils.createOverlayParams(gravity, offsetX, offsetY));
    }

    private void notifyError(Exception e) {
        MNGAdListener listener = this.adListener;
        if (listener != null)
            listener.onError(this, e);
    }

    /**
     * Called when the inline view is ready. Impression URLs are cleared on the response and a
     * viewability finish is scheduled for its max duration. An ImpressionWebView, replacing any
     * earlier one, is then built on the main thread, and the ad id is saved as shown.
     */
    private BaseNativeAdView.AdReadyCallback createRenderCallback() {
        return new BaseNativeAdView.AdReadyCallback() {
            private void initWebView() {
                if (adResponse == null) {
                    return;
                }
                if (webView != null) {
                    webView.destroy();
                }
                webView = new ImpressionWebView(context);
                webView.loadImpression(adResponse);
            }

            @Override
            public void onReady(ViewabilityTracker viewabilityTracker) {
                if (adResponse != null) {
                    adResponse.clearImpressionUrls();
                    if (viewabilityTracker != null) {
                        viewabilityTracker.scheduleFinish(adResponse.getMaxDuration());
                    }
                }
                // initWebView reads adResponse when it runs, not when it is posted.
                handler3.post(() -> initWebView());

                MNGRequestAdResponse shown = adResponse;
                if (shown != null) {
                    new ColorPreferences(getContext()).saveShownAd(shown.getAdId());
                }
            }

        };
    }

    private void postError(Exception e) {
        handler3.post(() -> notifyError(e));
    }

    /**
     * Cancels the previous request before starting another; tracker always holds the latest one.
     */
    private void startLoad(boolean asRefresh) {
        if (tracker != null) {
            tracker.cancel();
        }
        tracker = new RequestTask(getTaskRequest(), createLoadCallback(asRefresh));
        tracker.start();
    }

    /**
     * tracker is cancelled but kept, so a later startLoad cancels it again before replacing it.
     */
    private void clearState() {
        adResponse = null;
        adListener = null;
        if (tracker != null) {
            tracker.cancel();
        }
    }

    /**
     * Releases the previous inline view before building one for the current adResponse. This
     * container's own layout params are then resized from the response, with 0 dp giving
     * MATCH_PARENT.
     */
    private void showAd(boolean silent) {
        if (adResponse != null) {
            if (inlineView != null) {
                inlineView.releaseView();
            }
            inlineView = new InlineAdView(getContext(), adResponse, createAdListener(), silent,
                    createRenderCallback(), width2, height2, gravity, verticalMargin, horizontalMargin);
            inlineView.setBackgroundColor(adResponse.getBackgroundColor());

            inlineView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(AdLayoutUtils.applyLayoutParams(adResponse, getContext(), getLayoutParams()));

            addView(inlineView);
        }
    }

    private void releaseViews() {
        if (inlineView != null) {
            inlineView.releaseView();
            inlineView = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        // Removing this view from an attached parent also detaches it from the window, which
        // unregisters the screen receiver.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * This method destroys the ad.
     */
    @Override
    public void destroy() {
        // Cancelling the timer first stops a refresh from starting a new request while state is
        // being cleared.
        cancelRefreshTimer();
        releaseViews();
        clearState();
    }

    public MNGAdListener getAdListener() {
        return adListener;
    }

    public void loadAdWithSize(int width, int height) {
        // The size is stored before loading so showAd can pass it to the next InlineAdView.
        width2 = width;
        height2 = height;
        startLoad(false);
    }

    @Override
    public void loadAd() {
        startLoad(false);
    }

    public boolean removeFromActivity(Activity activity) {
        // Returns true only when an overlay exists and the activity is non-null; an exception
        // during removal returns false.
        try {
            if (overlayLayout != null && activity != null) {
                final ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                viewGroup.removeView(overlayLayout);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Registers the screen state receiver when the view gets attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScreenReceiver();
    }

    /**
     * Unregisters the screen state receiver when the view gets detached from its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        unregisterScreenReceiver();
        super.onDetachedFromWindow();
    }

    /***
     * Starts or stops the refresh timer when the window visibility changes.
     * @param visibility the new visibility state of the window.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible restarts the interval from zero. Hiding cancels it, so no refresh
        // request starts while the window is hidden.
        if (visibility == View.VISIBLE) {
            visible = true;
            restartRefreshTimer();
        } else {
            visible = false;
            cancelRefreshTimer();
        }
    }

    public boolean showOnActivity(boolean show, Activity activity) {
        // The current overlay is always removed first, so passing false just hides it. The result
        // is true only when show is true and attaching succeeds.
        removeFromActivity(activity);

        if (show) {
            try {
                attachToActivity(activity, gravity, horizontalMargin, verticalMargin);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void setThumbnailAdListener(MNGAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Holds its owner explicitly, and each instance fires once from its own Timer.
     */
    private class RefreshTask extends TimerTask {

        private final ThumbnailAdView owner;

        RefreshTask(ThumbnailAdView host) {
            this.owner = host;
        }

        @Override
        public void run() {
            // true marks the load as a refresh, which silences load and error reports.
            owner.startLoad(true);
        }
    }
}
