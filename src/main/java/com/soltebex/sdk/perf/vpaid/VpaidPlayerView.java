/*
 * Concrete VPAID player that feeds the ad response's content to the base view as VAST XML and
 * relays bridge states to a VpaidEventListener. The constructor sets the XML and registers itself
 * as state listener before initWebView, so both are in place whenever the page runs.
 * onStateChanged maps each session state to one listener call.
 */
package com.soltebex.sdk.perf.vpaid;

import android.content.Context;

import ad.event.AdEventConstants;
import app.viewability.ViewHierarchyListener;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

/**
 * Vast Player
 */
public class VpaidPlayerView extends BaseVpaidView implements BaseVpaidView.StateListener {

    private MNGRequestAdResponse adResponse;
    VpaidEventListener eventListener;

    public VpaidPlayerView(Context context, MNGRequestAdResponse adResponse, VpaidEventListener eventListener, ViewHierarchyListener viewHierarchyListener){
        super(context);

        this.adResponse = adResponse;
        // Must be non-null, because every handled state calls it without a check.
        this.eventListener = eventListener;

        setVastXMLContents(adResponse.getContent());
        setVPAIDAdStateListener(this);
        initWebView(this.eventListener);
    }

    @Override
    public void onStateChanged(AdEventConstants.AdSessionEvent state) {

        // Not-started, cancelled and error all collapse into onError; states without a case are
        // ignored.
        switch (state) {
            case ad_session_not_started:
                eventListener.onError();
                break;
            case stopped:
                eventListener.onStopped();
                break;
            case ad_session_in_progress:
                eventListener.onSessionInProgress();
                break;
            case pause:
                eventListener.onPaused();
                break;
            case completed:
                eventListener.onCompleted();
                break;
            case cancelled:
                eventListener.onError();
                break;
            case error:
                eventListener.onError();
                break;
            case video_start:
                eventListener.onVideoStart();
                break;
            case user_close:
                eventListener.onUserClose();
                break;
            default:
                break;
        }
    }
}
