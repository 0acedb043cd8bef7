/*
 * Shows an interstitial ad as the content of a full-screen activity whose base class asks
 * getAdView for its view. That view is built with this activity as both its ad listener and its
 * custom-close listener, plus a viewability listener and a VPAID close callback that finishes the
 * activity. Load errors and clicks also finish the activity. When the activity is finishing,
 * onPause destroys the ad view and clears the field, so later viewability callbacks find no view
 * and skip the impression.
 */
package com.soltebex.sdk.interstitial;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.soltebex.sdk.MNGAd;
import com.soltebex.sdk.BaseAdActivity;
import com.soltebex.sdk.listener.MNGAdListener;
import com.soltebex.sdk.mraid.MNGMraidView;
import com.soltebex.sdk.viewability.MAdvertiseOMConfigurationListener;
import com.soltebex.sdk.viewability.OmSessionManager;
import com.soltebex.sdk.vpaid.MNGVpaidCloseListener;
import com.soltebex.util.AdLogger;

public class MNGInterstitialAdActivity extends BaseAdActivity implements MNGAdListener, MNGMraidView.UseCustomCloseListener {

    private static final String TAG = "INTERSTITIAL_TAG";

    private InterstitialAdView mInterstitialAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getAdView() {
        // Each call builds a new view and replaces the field, so destroy in onPause only reaches
        // the view most recently returned here.
        mInterstitialAdView = new InterstitialAdView(this, mAdResponse, this, this, createObstructionListener(), new MNGVpaidCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        return mInterstitialAdView;
    }

    @Override
    protected void onPause() {
        // A plain pause, such as another app coming to the front, keeps the ad alive; only a
        // finishing activity releases it, and this happens before onDestroy.
        if (isFinishing()) {
            AdLogger.debug(TAG, "destroying interstitial view");
            if (mInterstitialAdView != null) {
                mInterstitialAdView.destroy();
                mInterstitialAdView = null;
            }
            AdLogger.debug(TAG, "interstitial view destroyed");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdLogger.debug(TAG,"Interstitial destroyed at");
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MNGAd ad) {

    }

    @Override
    public void onError(MNGAd ad, Exception e) {
        finish();
    }

    @Override
    public void onAdClicked(MNGAd ad) {
        // The activity is finished first and the click is reported to the base class afterwards.
        finish();
        notfiyAdClicked();
    }

    @Override
    public void useCustomCloseChanged(boolean useCustomClose) {
        // True means the ad draws its own close control, so the base class button is hidden to
        // avoid showing two.
        if (useCustomClose) {
            hideInterstitialCloseButton();
        } else {
            showInterstitialCloseButton();
        }
    }

    private MAdvertiseOMConfigurationListener createObstructionListener() {
        return new MAdvertiseOMConfigurationListener() {
            @Override
            public void notifyObstructionsOn(@NonNull View contentView) {
                // the close button is an ad element drawn over the content
                OmSessionManager.getInstance().registerObstructions(contentView, new View[]{mCloseableContainer.getCloseButton()});
            }

            @Override
            public void notifyImpressionReadyOn(@NonNull View contentView) {
                // The impression is reported only while the ad view exists, so a callback arriving
                // after onPause has cleared the field is dropped.
                if (mInterstitialAdView != null) {
                    OmSessionManager.getInstance().notifyImpressionReady(contentView);
                }
            }
        };
    }

}
