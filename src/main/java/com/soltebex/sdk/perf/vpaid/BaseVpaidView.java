/*
 * Base frame for VPAID ads: a black, full-size frame holding a WebView, a play button, and a
 * JavaScript bridge through which the player page pulls the VAST XML and pushes ad lifecycle
 * events. A subclass must call setVastXMLContents and setVPAIDAdStateListener and then
 * initWebView, and the bridge forwards each event as an AdSessionEvent to the state listener. The
 * play button starts hidden, becomes visible on pause or stop, and on click reloads the local
 * player page. Completion and error pass through a one-shot guard, so only the first of them ever
 * reaches the listener.
 */
package com.soltebex.sdk.perf.vpaid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.event.AdEventConstants;
import ads.support.util.AdUtils;

import com.soltebex.R;

/**
 * Base class for VPAID views.
 */
abstract class BaseVpaidView extends FrameLayout {

    interface StateListener {
        // method to monitor and use the ad state
        public void onStateChanged(final AdEventConstants.AdSessionEvent state);
    }

    private WebView webView;
    private JsBridge jsBridge;
    /**
     * Set by dispatchState and never cleared, so at most one completed or error state is delivered
     * per view.
     */
    private boolean stateNotified = false;
    private StateListener stateListener;
    private ImageView playButton;
    private String vastXml;

    private AdEventConstants.AdSessionEvent currentState = AdEventConstants.AdSessionEvent.ad_session_in_progress;

    /**
     * The button is added and then hidden in a posted task, so it stays out of sight until
     * onAdPause or onAdStopped shows it.
     */
    private void addPlayButton() {
        playButton = new ImageView(getContext());
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        playButton.setLayoutParams(imageLayoutParams);
        playButton.setImageResource(R.drawable.btn_play_video);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButton.setVisibility(GONE);

                // Restarts playback by reloading the bundled player page.
                webView.loadUrl("file:android_asset/www/vpaid_player.html");
            }
        });
        this.addView(playButton);
        this.playButton.post(new Runnable() {
            @Override
            public void run() {
                playButton.setVisibility(GONE);
            }
        });
    }

    /**
     * Defers creating the button to a later main-thread turn, after initWebView has added the web
     * view.
     */
    private void showPlayButtonAsync() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                addPlayButton();
            }
        });
    }

    /**
     * Delivers the state only if nothing has gone through this guard before; later completed or
     * error calls are silently dropped.
     */
    private void dispatchState(final AdEventConstants.AdSessionEvent state) {
        if (!stateNotified) {
            stateNotified = true;
            stateListener.onStateChanged(state);
        }
    }

    /**
     * Needs jsBridge to exist already, which the constructor ensures, because the page reaches it
     * under the name AndroidInterface; the event listener is handed to AdUtils.setupWebView.
     */
    void initWebView(VpaidEventListener eventListener){
        this.webView = new WebView(getContext());
        LayoutParams playerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        webView.setLayoutParams(playerParams);
        webView.addJavascriptInterface(jsBridge, "AndroidInterface");

        AdUtils.setupWebView(webView, eventListener);

        this.addView(webView);
        showPlayButtonAsync();
    }

    public BaseVpaidView(Context context) {
        super(context);
        Handler mainLooperHandler = new Handler(Looper.getMainLooper());
        jsBridge = new JsBridge();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.BLACK);
    }

    void setVPAIDAdStateListener(StateListener l) {
        this.stateListener = l;
    }

    void setVastXMLContents(final String vastXmlContents) {
        vastXml = vastXmlContents;
    }

    /**
     * Methods marked JavascriptInterface are called by the page on a WebView background thread, so
     * button visibility changes are posted to the UI thread, while state callbacks run directly on
     * the calling thread.
     */
    class JsBridge {

        @JavascriptInterface
        public String getVastXML() {
            // A missing VAST document is returned to the page as an empty string rather than null.
            if (vastXml != null) {
                return vastXml;
            }
            return "";
        }

        @JavascriptInterface
        public void onAdLoaded() {
            // Loading is reported as in progress; video_start is reported only at an actual video start.
            currentState = AdEventConstants.AdSessionEvent.ad_session_in_progress;
            stateListener.onStateChanged(currentState);
        }

        @JavascriptInterface
        public void onAdStarted() {
            // Starting hides the play button and, like onAdLoaded, reports in progress rather than
            // video_start.
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    playButton.setVisibility(GONE);
                }
            });
            currentState = AdEventConstants.AdSessionEvent.ad_session_in_progress;
            stateListener.onStateChanged(currentState);
        }

        @JavascriptInterface
        public void onAdStopped() {
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    playButton.setVisibility(VISIBLE);
                }
            });
            currentState = AdEventConstants.AdSessionEvent.stopped;
            stateListener.onStateChanged(currentState);
        }

        @JavascriptInterface
        public void onAdPause() {
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    playButton.setVisibility(VISIBLE);
                }
            });
            currentState = AdEventConstants.AdSessionEvent.pause;
            stateListener.onStateChanged(currentState);
        }

        @JavascriptInterface
        public void onAdUserClose() {
            currentState = AdEventConstants.AdSessionEvent.user_close;
            stateListener.onStateChanged(currentState);
        }

        @JavascriptInterface
        public void onAdCompleted() {
            dispatchState(AdEventConstants.AdSessionEvent.completed);
        }

        @JavascriptInterface
        public void onAdError() {
            dispatchState(AdEventConstants.AdSessionEvent.error);
        }

        @JavascriptInterface
        public void onAdVideoStart() {
            currentState = AdEventConstants.AdSessionEvent.video_start;
            stateListener.onStateChanged(currentState);
        }
    }
}
