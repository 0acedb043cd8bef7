/*
 * Native ad that, once the base class has its metadata, loads the first icon URL and the main
 * image through ImageUtils, and reports the ad as loaded only after both loads succeed. A missing
 * asset or either load failure reports a load failure instead. The string each success callback
 * returns is stored and later handed to the views this ad creates. It holds at most one
 * AdController and one SashimiAdView at a time: creating a new one releases the previous one, and
 * loadAd and destroy release both. A load-blocked flag turns loadAd into a no-op.
 */
package com.soltebex.sdk.appsfire;

import controllers.AdController;

import android.content.Context;

import app.imageutil.ImageUtils;

import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.util.MNGAdSize;

import ui.nativead.BaseAdView;

public class MNGSashimiAdDisplayable extends MNGNativeAd {
    private AdController adController;
    private Context context;
    private String imageUrl;
    private String iconUrl;
    private SashimiAdView sashimiAdView;
    /**
     * When true, loadAd returns at once, without releasing views or resetting the readiness flags.
     */
    private boolean loadBlocked = false;
    /**
     * Set by the image success callbacks; notifyIfReady fires only when both flags are true, then
     * clears both.
     */
    private boolean imageLoaded = false;
    private boolean iconLoaded = false;

    private void releaseAdViews() {
        AdController adController = this.adController;
        if (adController != null) {
            adController.release();
        }
        SashimiAdView sashimiAdView = this.sashimiAdView;
        if (sashimiAdView != null) {
            sashimiAdView.release();
        }
    }

    private void failLoad(String str) {
        notifyLoadAdFailed(new Exception(str));
    }

    /**
     * Called from each success callback, so whichever image finishes second triggers
     * notifyAdLoaded. Both flags are cleared before notifying, so one pair of successes yields a
     * single notification.
     */
    private void notifyIfReady() {
        if (this.imageLoaded && this.iconLoaded) {
            this.imageLoaded = false;
            this.iconLoaded = false;
            notifyAdLoaded();
        }
    }

    public void setLoadBlocked(boolean z) {
        this.loadBlocked = z;
    }

    /**
     * The old view is released before the new Minimal-style view is built and stored, so this ad
     * keeps a reference only to the newest view.
     */
    public SashimiAdView createMinimalView(MNGAdSize mNGAdSize) {
        SashimiAdView sashimiAdView = this.sashimiAdView;
        if (sashimiAdView != null) {
            sashimiAdView.release();
        }
        SashimiAdView sashimiAdView2 = new SashimiAdView(this.context, this, mNGAdSize, BaseAdView.LayoutStyle.Minimal);
        this.sashimiAdView = sashimiAdView2;
        return sashimiAdView2;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * Same replace-and-release pattern as the view factories: the previous controller is released
     * before the new one is stored.
     */
    public AdController createAdController() {
        AdController adController = this.adController;
        if (adController != null) {
            adController.release();
        }
        AdController adController2 = new AdController(this.context, this);
        this.adController = adController2;
        return adController2;
    }

    public boolean isLoadBlocked() {
        return this.loadBlocked;
    }

    public MNGSashimiAdDisplayable(Context context, String str) {
        super(context, str);
        this.context = context;
    }

    /**
     * Same replacement as createMinimalView, but with the Extended style, which SashimiAdView maps
     * to a SQUARE widget.
     */
    public SashimiAdView createExtendedView(MNGAdSize mNGAdSize) {
        SashimiAdView sashimiAdView = this.sashimiAdView;
        if (sashimiAdView != null) {
            sashimiAdView.release();
        }
        SashimiAdView sashimiAdView2 = new SashimiAdView(this.context, this, mNGAdSize, BaseAdView.LayoutStyle.Extended);
        this.sashimiAdView = sashimiAdView2;
        return sashimiAdView2;
    }

    @Override // com.soltebex.sdk.nativead.MNGNativeAd
    public void destroy() {
        releaseAdViews();
        super.destroy();
    }

    @Override // com.soltebex.sdk.nativead.MNGNativeAd
    public void loadAd() {
        // A blocked load leaves the current views and flags untouched. Otherwise both views are
        // released and the flags are reset before the base class starts the request, so flags left
        // from an earlier load do not count toward this one.
        if (this.loadBlocked) {
            return;
        }
        releaseAdViews();
        this.imageLoaded = false;
        this.iconLoaded = false;
        super.loadAd();
    }

    @Override // com.soltebex.sdk.nativead.MNGNativeAd
    protected void onMetadataLoaded() {
        MNGRequestAdResponse adResponse = getAdResponse();
        // Both assets are required. A null or empty main image URL, or a null or empty icon array,
        // fails the load before any image is requested. Only the first icon URL is used.
        if (adResponse.getMainImageUrl() == null || adResponse.getMainImageUrl().length() == 0 || adResponse.getIconUrls() == null || adResponse.getIconUrls().length == 0) {
            failLoad("Missing image asset.");
            return;
        }
        // The two loads are independent and may finish in either order, because notifyIfReady
        // waits for both flags. Each failure calls failLoad on its own. A flag set by the other,
        // successful load stays set until the next loadAd resets it.
        ImageUtils.getInstance().loadImage(this.context, adResponse.getIconUrls()[0], new ImageUtils.ImageCallback() {
            @Override // app.imageutil.ImageUtils.ImageCallback
            public void onFailure(Exception exc) {
                MNGSashimiAdDisplayable.this.failLoad(exc.getMessage());
            }

            @Override // app.imageutil.ImageUtils.ImageCallback
            public void onSuccess(String str) {
                MNGSashimiAdDisplayable.this.iconUrl = str;
                MNGSashimiAdDisplayable.this.iconLoaded = true;
                MNGSashimiAdDisplayable.this.notifyIfReady();
            }
        });
        ImageUtils.getInstance().loadImage(this.context, adResponse.getMainImageUrl(), new ImageUtils.ImageCallback() {
            @Override // app.imageutil.ImageUtils.ImageCallback
            public void onFailure(Exception exc) {
                MNGSashimiAdDisplayable.this.failLoad(exc.getMessage());
            }

            @Override // app.imageutil.ImageUtils.ImageCallback
            public void onSuccess(String str) {
                MNGSashimiAdDisplayable.this.imageUrl = str;
                MNGSashimiAdDisplayable.this.imageLoaded = true;
                MNGSashimiAdDisplayable.this.notifyIfReady();
            }
        });
    }
}
