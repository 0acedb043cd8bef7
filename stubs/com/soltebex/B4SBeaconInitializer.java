// Stand-in for the ad SDK's bridge to the B4S beacon SDK (com.ezeeworld.b4s, not served): the
// beacon SDK is never on the classpath, so there is nothing to start.
package com.soltebex;

import android.app.Application;

import com.soltebex.util.BeaconConfig;

public final class B4SBeaconInitializer {

    private B4SBeaconInitializer() {
    }

    public static void initBeacon(BeaconConfig config, Application application) {
    }
}
