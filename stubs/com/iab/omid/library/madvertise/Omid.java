// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise;

import android.content.Context;

public final class Omid {

    private static boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
