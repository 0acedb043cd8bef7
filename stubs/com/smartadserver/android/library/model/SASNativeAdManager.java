// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt):
// native ad requests end in "no ad".
package com.smartadserver.android.library.model;

import android.content.Context;

public class SASNativeAdManager {

    public interface NativeAdListener {
        void onNativeAdLoaded(SASNativeAdElement nativeAdElement);

        void onNativeAdFailedToLoad(Exception e);
    }

    private NativeAdListener nativeAdListener;

    /**
     * Both arguments are ignored here; Smart's manager requests ads for this placement.
     */
    public SASNativeAdManager(Context context, SASAdPlacement adPlacement) {
    }

    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadNativeAd() {
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdFailedToLoad(new Exception("No ad"));
        }
    }

    public void onDestroy() {
        nativeAdListener = null;
    }
}
