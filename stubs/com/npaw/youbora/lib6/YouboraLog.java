// Stand-in for the NPAW Youbora analytics library (com.nicepeopleatwork:youbora-lib6, not served): its log.
package com.npaw.youbora.lib6;

import android.util.Log;

public final class YouboraLog {

    private static final String TAG = "Youbora";

    private YouboraLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Exception exception) {
        Log.e(TAG, String.valueOf(exception.getMessage()), exception);
    }
}
