// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served;
// ad servers are not rebuilt): debug logging, and the GDPR consent status read from the default
// preferences under Smart's key ("1" given, "0" refused, null when nothing stored it).
package com.smartadserver.android.library.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public final class SASUtil {

    public static boolean debugModeEnabled;

    private SASUtil() {
    }

    public static void logDebug(String tag, String message) {
        if (debugModeEnabled) {
            Log.d(tag, message);
        }
    }

    public static String getGDPRConsentStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Smart_advertisingConsentStatus", null);
    }
}
