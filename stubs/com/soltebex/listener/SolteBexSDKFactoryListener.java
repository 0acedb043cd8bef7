// Stand-in for the ad SDK's initialisation callback interface (not in the tree).
package com.soltebex.listener;

public interface SolteBexSDKFactoryListener {
    void onSolteBexSDKFactoryDidFinishInitializing();

    void onSolteBexSDKFactoryDidFailInitialization(Exception e);

    void onSolteBexSDKFactoryDidResetConfig();
}
