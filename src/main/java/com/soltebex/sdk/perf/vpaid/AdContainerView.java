/*
 * Hosts a VPAID player inside a full-size relative layout and turns the player's events into SDK
 * callbacks. The constructor builds a VpaidPlayerView that fills this container and hands it a
 * listener made by createPlayerListener. Errors and the user's close both end in closeAd, which
 * tells the close listener. A video start is reported as the ad being shown, and a landing URL is
 * opened with the response's click type and reported as a click. Session progress, pause,
 * completion and stop events are ignored here.
 */
package com.soltebex.sdk.perf.vpaid;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.support.util.AdUtils;
import app.viewability.ViewHierarchyListener;

import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

/**
 * Ad container view
 */

public class AdContainerView  extends RelativeLayout {

    VpaidPlayerView player;
    private MNGRequestAdResponse adResponse;
    private MNGAdListener adListener;
    private AdCloseListener closeListener;

    public AdContainerView(Context context, MNGRequestAdResponse adResponse, AdCloseListener adCloseListener, MNGAdListener mngAdListener, ViewHierarchyListener viewHierarchyListener){
        super(context);
        this.adResponse = adResponse;
        this.adListener = mngAdListener;
        this.closeListener = adCloseListener;

        player = new VpaidPlayerView(context, adResponse, createPlayerListener(), viewHierarchyListener);
        player.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.addView(player);
    }

    /**
     * Only notifies; removing or hiding the view is left to the close listener, and a null
     * listener makes this a no-op.
     */
    public void closeAd(){
        if(this.closeListener != null){
            this.closeListener.onClosed();
        }
    }

    private VpaidEventListener createPlayerListener(){
        return new VpaidEventListener() {
            @Override
            public void onError() {
                closeAd();
            }

            @Override
            public void onSessionInProgress() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onVideoStart() {

                if(adListener != null){
                    adListener.onAdShownVpaid();
                }
            }

            @Override
            public void onUserClose() {
                // if close button clicked
                closeAd();
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onUrlClicked(String landingUrl) {

                // Null or empty URLs are dropped, so no click is reported without a page to open.
                if(landingUrl != null && !landingUrl.isEmpty()){
                    AdUtils.openUrl(landingUrl, adResponse.getClickType(), getContext());
                    if(adListener != null){
                        adListener.onAdClicked(null);
                    }
                }
            }
        };
    }
}
