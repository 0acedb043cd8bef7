// Stand-in for the ad SDK's core entry (not in the tree): a configuration refresh fetches the
// dispatcher configuration again for the app id the factory was initialised with.
package com.soltebex.core;

import android.content.Context;

import com.soltebex.SolteBexFactory;

import ads.core.PreferencesStore;

public class MAdvertiseSdk {
    private static MAdvertiseSdk instance;

    public static MAdvertiseSdk getInstance() {
        if (instance == null) {
            instance = new MAdvertiseSdk();
        }
        return instance;
    }

    public void refreshConfiguration(Context context) {
        String appId = new PreferencesStore(context).getAppId();
        if (appId != null) {
            SolteBexFactory.initialize(context, appId);
        }
    }
}
