/*
 * Returns the caller's label when the network is neither connected nor connecting; otherwise
 * returns the type name upper-cased with Locale.ROOT, so the result does not change with the
 * device language.
 */
package com.talviren.echoes.core.domain.connectivity.utils;

import android.net.NetworkInfo;

/**
 * Names the active network the way the trackers report it ("WIFI", "MOBILE", ...).
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static String getNetworkInfoLabel(NetworkInfo networkInfo, String notConnectedLabel) {
        if (!networkInfo.isConnectedOrConnecting()) {
            return notConnectedLabel;
        }
        return networkInfo.getTypeName().toUpperCase(java.util.Locale.ROOT);
    }
}
