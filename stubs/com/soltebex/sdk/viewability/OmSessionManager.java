// Stand-in for the ad SDK's Open Measurement session manager (not in the tree; the OM SDK itself is
// not served): measures nothing and leaves the ad HTML as given.
package com.soltebex.sdk.viewability;

import android.view.View;
import android.webkit.WebView;

public final class OmSessionManager {
    private static final OmSessionManager INSTANCE = new OmSessionManager();

    private OmSessionManager() {
    }

    public static OmSessionManager getInstance() {
        return INSTANCE;
    }

    public String prepareHtml(WebView webView, String html, String omScript, String verificationScript) {
        return html;
    }

    public void createSession(View view) {
    }

    public void createSession(View view, boolean isVideo, String omScript, String verificationScript,
                              String impressionTrack, String clickTrack) {
    }

    public void registerAdView(View view) {
    }

    public void registerObstructions(View view, View[] obstructions) {
    }

    public void startSession(View view) {
    }

    public void stopSession(View view) {
    }

    public void notifyImpressionReady(View view) {
    }

    public void trackImpression(View view) {
    }

    public void onVideoLoaded(View view, boolean autoPlay) {
    }

    public void onVideoStart(View view, float duration, float volume) {
    }

    public void onVideoPause(View view) {
    }

    public void onVideoResume(View view) {
    }

    public void onVideoComplete(View view) {
    }

    public void onVideoClose(View view) {
    }

    public void onFirstQuartile(View view) {
    }

    public void onMidpoint(View view) {
    }

    public void onThirdQuartile(View view) {
    }

    public void onBufferStart(View view) {
    }

    public void onBufferEnd(View view) {
    }

    public void onVolumeChange(View view, float volume) {
    }
}
