/*
 * Full-screen layout that picks one ad renderer for a response, hosts it, and forwards the
 * renderer's events to a single MNGAdListener. setupAd is posted to the main looper from the
 * constructor; a null response is reported as an error instead of building a view. When
 * isEncoded() is false the renderer is VastContainer for MRAID, VideoAdView for the VIDEO format,
 * or HtmlAdView otherwise; when it is true the choice is AdContainerView for VPAID media, or
 * VastTracker otherwise. Most renderer callbacks become notify calls with a null ad argument.
 * destroy releases whichever renderer was created and detaches the view.
 */
package com.soltebex.sdk.perf.interstitial;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltebex.sdk.nativead.MNGAdChoiceView;
import com.soltebex.sdk.perf.container.VastContainer;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.vpaid.AdCloseListener;
import com.soltebex.sdk.perf.vpaid.AdContainerView;
import com.soltebex.sdk.perf.view.HtmlAdView;
import com.soltebex.sdk.perf.video.VideoAdView;

import app.viewability.ViewHierarchyListener;

import soltebex.vast.VastTracker;

import ads.support.util.AdFormat;
import ads.support.util.AdUtils;
import ads.support.util.Corner;

public class InterstitialAdView extends RelativeLayout {
    private Context context;
    private HtmlAdView displayView;
    private VideoAdView videoView;
    private MNGAdListener adListener;
    private VastContainer.VastListener vastListener;
    private VastContainer vastContainer;
    private VastTracker vpaidContainer;
    private AdContainerView nativeContainer;
    private final ViewHierarchyListener obstructionListener;
    private AdCloseListener closeListener;
    private MNGRequestAdResponse adResponse;

    /**
     * The context is typed as MNGInterstitialAdActivity because finishActivity casts getContext()
     * back to that class when a VAST ad closes.
     */
    public InterstitialAdView(MNGInterstitialAdActivity context, MNGRequestAdResponse mAdResponse, MNGAdListener adListener, VastContainer.VastListener vastListener, ViewHierarchyListener obstructionListener, AdCloseListener closeListener) {
        super(context);
        this.context = context;
        this.adListener = adListener;
        this.closeListener = closeListener;
        this.vastListener = vastListener;
        this.obstructionListener = obstructionListener;
        this.adResponse = mAdResponse;
        // setupAd is posted rather than called directly, so the renderer is created and added only
        // after the constructor has returned.
        new Handler(this.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setupAd();
            }
        });

    }

    private HtmlAdView.AdEventListener createViewListener() {
        return new HtmlAdView.AdEventListener() {
            @Override
            public void onAdLoaded() {
                notifyLoaded();
            }

            // HTML display ads forward no shown event, so they never trigger the activity's
            // onAdShown, which starts the VAST video container.
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdCompleted() {
                notifyCompleted();
            }

            @Override
            public void onAdFailed(String error) {
                notifyError(error);
            }
        };
    }

    private HtmlAdView.AdEventListener createVideoListener() {
        return new HtmlAdView.AdEventListener() {
            @Override
            public void onAdLoaded() {
                notifyLoaded();
            }

            @Override
            public void onAdShown() {
                notifyShown();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdCompleted() {
                notifyCompleted();
            }

            @Override
            public void onAdFailed(String error) {
                notifyError(error);
            }
        };
    }

    private VastTracker.AdListener createVpaidListener() {
        return new VastTracker.AdListener() {
            @Override
            public void onAdShown() {
                notifyShown();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdCompleted() {
                notifyCompleted();
            }

            @Override
            public void onAdError(Exception e) {
                notifyError(e.toString());
            }

            @Override
            public void onCompanionShown() {
            }
        };
    }

    /**
     * For MRAID containers, expanding and opening a URL are both reported as clicks, the same as a
     * direct click, and onClose finishes the hosting activity itself.
     */
    private VastContainer.VastEventListener createVastListener() {
        return new VastContainer.VastEventListener() {
            @Override
            public void onAdLoaded() {
                notifyLoaded();
            }

            @Override
            public void onClicked() {
                notifyClicked();
            }

            @Override
            public void onExpanded() {
                notifyClicked();
            }

            @Override
            public void onUrlOpened() {
                notifyClicked();
            }

            @Override
            public void onClose() {
                finishActivity();
            }

            @Override
            public void onAdFailed(String error) {
                notifyError(error);
            }
        };
    }

    private void setupAd() {
        // With the activity as listener, this error makes it finish; no child view is added.
        if (this.adResponse == null) {
            notifyError("Ad Response is Null");
            return;
        }

        // The response's background colour fills any part of this full-screen layout that the ad
        // view leaves uncovered.
        this.setBackgroundColor(this.adResponse.getBackgroundColor());

        LayoutParams adParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ViewGroup adView;

        // Type checks run in order: MRAID first, then the VIDEO format, with HtmlAdView as the
        // fallback for every other response.
        if (!adResponse.isEncoded()) {

            if (adResponse.isMraid()) {
                adView = vastContainer = new VastContainer(getContext(), adResponse, obstructionListener, createVastListener(), vastListener, AdFormat.INTERSTITIAL);
            } else if (adResponse.getFormat() == util.AdFormat.VIDEO) {
                adView = videoView = new VideoAdView(getContext(), adResponse, createVideoListener());
            } else {
                adView = displayView = new HtmlAdView(getContext(), adResponse, obstructionListener, createViewListener());
            }

        } else {
            // Encoded responses must carry a VAST configuration with a media file. VPAID media
            // goes to AdContainerView, which takes the close listener and the MNGAdListener
            // directly rather than a wrapper from this class; any other media goes to VastTracker.
            if (adResponse.getVastConfiguration().getMediaFile().isVpaid()) {
                adView = nativeContainer = new AdContainerView(getContext(), adResponse, closeListener, adListener, obstructionListener);
            } else {
                adView = vpaidContainer = new VastTracker(getContext(), adResponse, createVpaidListener());
            }
        }

        // Add the view to the parent
        addView(adView, adParams);
        // Added after the ad view, so the RelativeLayout draws the AdChoices badge on top of it.
        addAdChoiceView();
    }

    private void addAdChoiceView() {
        // Added only when the image URL is non-empty. The click URL may be null, and the corner
        // defaults to BOTTOMRIGHT when the response gives no position.
        if (adResponse != null && adResponse.getAdChoiceImageUrl() != null && !adResponse.getAdChoiceImageUrl().isEmpty()) {
            View adChoiceView;
            if (adResponse.getAdChoiceUrl() != null)
                adChoiceView = new MNGAdChoiceView(context, adResponse.getAdChoiceImageUrl(), adResponse.getAdChoiceUrl());
            else
                adChoiceView = new MNGAdChoiceView(context, adResponse.getAdChoiceImageUrl(), null);
            addView(adChoiceView, AdUtils.createCornerLayoutParams(adResponse.getAdChoicePosition() != null ? adResponse.getAdChoicePosition() : Corner.BOTTOMRIGHT));
        }
    }

    private void finishActivity() {
        // Relies on this view's context being the activity, which the constructor's parameter type
        // ensures.
        MNGInterstitialAdActivity activity = (MNGInterstitialAdActivity) getContext();
        activity.finish();
    }

    /**
     * These notify methods pass null where an MNGAd is expected, since this view has no ad object
     * of its own; each one does nothing once destroy has cleared adListener.
     */
    private void notifyCompleted() {
        if (adListener != null) {
            adListener.notfiyAdCompleted(null);
        }
    }

    private void notifyError(String error) {
        if (adListener != null) {
            adListener.onError(null, new Exception(error));
        }
    }


    private void notifyClicked() {
        if (adListener != null) {
            adListener.onAdClicked(null);
        }
    }

    private void notifyLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded(null);
        }
    }

    private void notifyShown() {
        if (adListener != null) {
            adListener.onAdShown();
        }
    }


    public void destroy() {
        // The listener is cleared first, so no events reach the activity while the renderer is
        // torn down. setupAd sets at most one renderer field, so releasing the first non-null
        // field in this chain covers the view that was created.
        adListener = null;
        if (vastContainer != null) {
            vastContainer.destroy();
            vastContainer = null;
        } else if (displayView != null) {
            displayView.destroy();
            displayView = null;
        } else if (vpaidContainer != null) {
            vpaidContainer.release();
            vpaidContainer = null;
        } else if (nativeContainer != null) {
            nativeContainer.removeAllViews();
            nativeContainer = null;
        } else if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
