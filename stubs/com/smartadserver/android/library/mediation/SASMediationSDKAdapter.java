// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): the contract of a mediation adapter the SDK drives, as the in-tree AdinCube adapter
// implements it.
package com.smartadserver.android.library.mediation;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

import java.util.HashMap;

public interface SASMediationSDKAdapter {

    interface AdRequestHandler {
        boolean adRequestSucceeded();

        void adRequestFailed(String message);

        void adWasClicked();
    }

    boolean isSDKAvailable();

    void requestAd(Context context, SASAdView adView, HashMap<String, String> parameters, AdRequestHandler adRequestHandler);

    SASMediationAdContent getMediationAdContent();

    void destroy();
}
