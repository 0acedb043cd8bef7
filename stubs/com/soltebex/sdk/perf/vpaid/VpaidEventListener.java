// Stand-in for the ad SDK's VPAID player callback interface (not in the tree): the events the
// in-tree player views and web view client send.
package com.soltebex.sdk.perf.vpaid;

public interface VpaidEventListener {
    void onError();

    void onSessionInProgress();

    void onPaused();

    void onCompleted();

    void onVideoStart();

    void onUserClose();

    void onStopped();

    void onUrlClicked(String url);
}
