/*
 * Wraps a SimpleAdView widget for one MNGSashimiAdDisplayable, sizes it from an MNGAdSize, and
 * binds the ad's stored image and icon strings to it. When the widget reports an impression, the
 * ad response records it, the tracker gets the tracking data, and an ImpressionWebView is loaded
 * on the ad's handler. Widget load and click events are forwarded to a SashimiAdListener. A load
 * event that arrives before any listener is set is held and replayed by setListener. release
 * destroys both the widget and the impression web view.
 */
package com.soltebex.sdk.appsfire;

import listeners.SashimiAdListener;

import android.content.Context;
import android.view.ViewGroup;

import ui.nativead.BaseAdView;
import ui.nativead.SimpleAdView;

import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.util.MNGAdSize;

import types.AdViewType;

import ads.support.util.AdUtils;
import ads.support.util.ImpressionWebView;

import app.viewability2.ViewabilityTracker;

public class SashimiAdView {
    private MNGSashimiAdDisplayable ad;
    private BaseAdView adWidget;
    private Context context;
    private int height;
    private SashimiAdListener listener;
    /**
     * True when onAdLoaded fired while no listener was attached; setListener consumes it once.
     */
    private boolean pendingEvent;
    private ImpressionWebView impressionWebView;
    private int width;

    SashimiAdView(Context context, MNGSashimiAdDisplayable mNGSashimiAdDisplayable, MNGAdSize mNGAdSize, BaseAdView.LayoutStyle layoutStyle) {
        this.context = context;
        this.ad = mNGSashimiAdDisplayable;
        mNGSashimiAdDisplayable.setNativeAdType(5);
        this.listener = null;
        this.pendingEvent = false;
        SimpleAdView simpleAdView = new SimpleAdView(context, createImpressionListener(), this.ad.getAdResponse());
        this.adWidget = simpleAdView;
        // Extended maps to SQUARE; any other style, here Minimal, maps to BANNER.
        simpleAdView.setViewType(layoutStyle == BaseAdView.LayoutStyle.Extended ? AdViewType.SQUARE : AdViewType.BANNER);
        // Sizes are converted from dp to pixels, but a requested width of -1 is kept as -1, which
        // ViewGroup.LayoutParams treats as MATCH_PARENT. Example: an MNGAdSize of width -1 and
        // height 50 gives params of (-1, dpToPx(50)).
        this.width = (int) AdUtils.dpToPx(mNGAdSize.getWidth(), context);
        this.height = (int) AdUtils.dpToPx(mNGAdSize.getHeight(), context);
        if (mNGAdSize.getWidth() == -1) {
            this.width = -1;
        }
        this.adWidget.setLayoutParams(new ViewGroup.LayoutParams(this.width, this.height));
        initEventListener();
    }

    /**
     * onReady runs when the widget's viewability tracker requests an impression. The impression is
     * recorded, and tracking data attached, only when the response is non-null. The
     * ImpressionLoader is posted to the ad's handler whenever the ad is set, so the web view is
     * built on that handler's thread.
     */
    private BaseNativeAdView.AdReadyCallback createImpressionListener() {
        return new BaseNativeAdView.AdReadyCallback() {

            // Captures the response at post time, so run loads the impression for that exact
            // response.
            class ImpressionLoader implements Runnable {
                final MNGRequestAdResponse adResponse;

                ImpressionLoader(MNGRequestAdResponse mNGRequestAdResponse) {
                    this.adResponse = mNGRequestAdResponse;
                }

                @Override // java.lang.Runnable
                public void run() {
                    SashimiAdView.this.impressionWebView = new ImpressionWebView(SashimiAdView.this.context);
                    SashimiAdView.this.impressionWebView.loadImpression(this.adResponse);
                }
            }

            @Override // com.soltebex.sdk.perf.adwidget.BaseNativeAdView.AdReadyCallback
            public void onReady(ViewabilityTracker viewabilityTracker) {
                if (SashimiAdView.this.ad != null) {
                    MNGRequestAdResponse adResponse = SashimiAdView.this.ad.getAdResponse();
                    if (adResponse != null) {
                        adResponse.recordImpression();
                        if (viewabilityTracker != null) {
                            viewabilityTracker.setTrackingData(adResponse.getTrackingData());
                        }
                    }
                    SashimiAdView.this.ad.getHandler().post(new ImpressionLoader(adResponse));
                }
            }
        };
    }

    /**
     * Any exception from destroy is swallowed and the field is cleared on both paths, so release
     * does not throw from here.
     */
    private void destroyImpressionWebView() {
        try {
            ImpressionWebView impressionWebView = this.impressionWebView;
            if (impressionWebView != null) {
                impressionWebView.destroy();
                this.impressionWebView = null;
            }
        } catch (Exception unused) {
            this.impressionWebView = null;
        }
    }

    /**
     * A failure while binding assets is ignored so that the event listener below is still
     * attached. The strings come from the ad's image callbacks and are still null if the view was
     * created before those callbacks ran.
     */
    private void initEventListener() {
        try {
            this.adWidget.bindAssets(this.ad.getImageUrl(), this.ad.getIconUrl(), this.width, this.height);
        } catch (Exception unused) {
        }
        this.adWidget.setEventListener(new BaseAdView.AdEventListener() {
            @Override // ui.nativead.BaseAdView.AdEventListener
            public void onAdLoaded(BaseAdView baseAdView) {
                // With no listener, only a flag is kept, so several loads before setListener
                // collapse into one replayed event.
                if (SashimiAdView.this.listener != null) {
                    SashimiAdView.this.listener.onAdLoaded(SashimiAdView.this);
                } else {
                    SashimiAdView.this.pendingEvent = true;
                }
            }

            @Override // ui.nativead.BaseAdView.AdEventListener
            public void onAdClicked(BaseAdView baseAdView) {
                // The ad's click action runs before the listener is told, and it runs even when no
                // listener is set.
                if (SashimiAdView.this.ad != null) {
                    SashimiAdView.this.ad.doClickAction(false);
                }
                if (SashimiAdView.this.listener != null) {
                    SashimiAdView.this.listener.onAdClicked(SashimiAdView.this);
                }
            }
        });
    }

    /**
     * A held load event is replayed once, to the new listener. Passing null still clears the flag,
     * so that event is dropped.
     */
    public void setListener(SashimiAdListener sashimiAdListener) {
        this.listener = sashimiAdListener;
        if (this.pendingEvent) {
            this.pendingEvent = false;
            if (sashimiAdListener != null) {
                sashimiAdListener.onAdLoaded(this);
            }
        }
    }

    /**
     * adWidget stays assigned after destroy, so getAdWidget keeps returning the destroyed widget.
     */
    public void release() {
        BaseAdView baseAdView = this.adWidget;
        if (baseAdView != null) {
            baseAdView.destroy();
        }
        destroyImpressionWebView();
    }

    public BaseAdView getAdWidget() {
        return this.adWidget;
    }
}
