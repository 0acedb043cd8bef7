// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): a banner view that stays empty; each
// load reports "no ad" to its listener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NoAd;

public final class AdManagerAdView extends FrameLayout {

    private AdListener adListener;
    private AdSize[] adSizes;
    private String adUnitId;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        // It can be set again here; the SDK throws IllegalStateException on a second call.
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest adRequest) {
        NoAd.post(adListener);
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
