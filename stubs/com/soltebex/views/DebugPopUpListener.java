// Stand-in for the ad SDK's debug popup callback (not in the tree): told when the popup closes.
package com.soltebex.views;

public interface DebugPopUpListener {
    default void onDebugPopUpClosed() {
    }
}
