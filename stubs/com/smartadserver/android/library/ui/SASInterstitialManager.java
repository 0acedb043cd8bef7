// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt):
// interstitial requests end in "no ad", so none is ever showable.
package com.smartadserver.android.library.ui;

import android.content.Context;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASInterstitialManager {

    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager interstitialManager, SASAdElement adElement);

        void onInterstitialAdFailedToLoad(SASInterstitialManager interstitialManager, Exception e);

        void onInterstitialAdShown(SASInterstitialManager interstitialManager);

        void onInterstitialAdFailedToShow(SASInterstitialManager interstitialManager, Exception e);

        void onInterstitialAdClicked(SASInterstitialManager interstitialManager);

        void onInterstitialAdDismissed(SASInterstitialManager interstitialManager);

        void onInterstitialAdVideoEvent(SASInterstitialManager interstitialManager, int videoEvent);
    }

    private InterstitialListener interstitialListener;

    /**
     * Context and placement are ignored, while Smart's manager requests its interstitial for this
     * placement.
     */
    public SASInterstitialManager(Context context, SASAdPlacement adPlacement) {
    }

    public void setInterstitialListener(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void loadAd() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdFailedToLoad(this, new Exception("No ad"));
        }
    }

    public boolean isShowable() {
        return false;
    }

    public void show() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdFailedToShow(this, new Exception("No ad to show"));
        }
    }

    public void onDestroy() {
        interstitialListener = null;
    }
}
