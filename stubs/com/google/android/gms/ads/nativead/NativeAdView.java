// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): the container of a native ad, an empty
// view here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Does nothing here; the SDK registers the ad for clicks and impressions.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setCallToActionView(View view) {
    }

    public void destroy() {
        removeAllViews();
    }
}
