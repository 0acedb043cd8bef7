// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): an interstitial; each load reports
// "no ad", so no instance is ever handed out.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoAd;

public abstract class AdManagerInterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest, AdManagerInterstitialAdLoadCallback callback) {
        NoAd.post(callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
