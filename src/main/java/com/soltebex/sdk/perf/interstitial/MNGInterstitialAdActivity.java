/*
 * Hosts an InterstitialAdView as the ad content of BaseAdActivity and turns its events into
 * actions on the base activity. getAdView builds the view from the inherited response; it passes
 * this activity as the ad and VAST listener, plus a close listener that finishes it. Clicks stop
 * the close timer and report the click, shown events start the VAST video or VPAID container,
 * completion is forwarded, and errors finish the activity.
 */
package com.soltebex.sdk.perf.interstitial;

import android.os.Bundle;
import android.view.View;

import com.soltebex.sdk.perf.adwidget.BaseAdActivity;
import com.soltebex.sdk.perf.container.VastContainer;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.vpaid.AdCloseListener;

import ads.support.util.ImpressionWebView;
import app.viewability.OmidManager;
import app.viewability.ViewHierarchyListener;

public class MNGInterstitialAdActivity extends BaseAdActivity implements MNGAdListener, VastContainer.VastListener {
    private InterstitialAdView mInterstitialAdView;
    private ImpressionWebView mImpressionWebView;

    private ViewHierarchyListener createObstructionListener() {
        return new ViewHierarchyListener() {
            @Override
            public void onViewAdded(View child) {
                // Passes each added child, together with the inherited close button, to
                // OmidManager as obstructions.
                OmidManager.getInstance().addObstructions(child, mCloseableContainer.getCloseButton());
            }

            @Override
            public void onViewRemoved(View child) {
                if (mInterstitialAdView != null)
                    OmidManager.getInstance().signalImpression(child);
            }
        };
    }

    @Override
    public View getAdView() {
        mInterstitialAdView = new InterstitialAdView(this, mAdResponse, this, this, createObstructionListener(), new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        });
        return mInterstitialAdView;
    }

    @Override
    public void notfiyAdCompleted(MNGAd mngAd) {
        notfiyAdCompleted();
    }

    @Override
    public void onAdClicked(MNGAd mngAd) {
        // The close timer is stopped before the click is reported.
        closeTimer();
        notfiyAdClicked();
    }

    @Override
    public void onAdLoaded(MNGAd mngAd) {

    }

    @Override
    public void onAdShown() {
        starVastVideoContainer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAdShownVpaid() {
        starVpaidContainer();
    }

    @Override
    protected void onDestroy() {
        // The ad view and the impression view are released before the base class is destroyed.
        if (mInterstitialAdView != null) {
            mInterstitialAdView.destroy();
            mInterstitialAdView = null;
        }

        if (mImpressionWebView != null){
            mImpressionWebView.destroy();
            mImpressionWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onError(MNGAd mngAd, Exception e) {
        // Any ad error closes the interstitial, including the one InterstitialAdView reports for a
        // null response.
        finish();
    }

    /**
     * true hides the interstitial close button and false shows it.
     */
    public void useCustomCloseChanged(boolean useCustomClose) {
        if (useCustomClose){
            hideInterstitialCloseButton();
        } else {
            showInterstitialCloseButton();
        }
    }
}
