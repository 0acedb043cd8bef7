/*
 * Static logging front that prefixes each tag and forwards to android.util.Log, dropping every
 * message unless DebugConfig.enabled or setDebugEnabled(true) has turned logging on.
 */
package ads.core;

import android.util.Log;

import config.DebugConfig;

public abstract class AdsLogger {
    private static final String TAG_PREFIX = "MNG-Ads-SDK-v4.1.4: ";
    /**
     * Runtime switch; either this or DebugConfig.enabled turns output on.
     */
    private static boolean debugEnabled = false;

    public AdsLogger() {
    }

    private static String prefixTag(String tag) {
        return TAG_PREFIX + tag;
    }

    private static void log(int level, String tag, String msg) {
        if (!DebugConfig.enabled && !debugEnabled) {
            return;
        }

        // The Android tag is the fixed prefix followed by the caller's tag.
        String theTag = prefixTag(tag);
        // Level codes: 0 error, 1 warning, 2 debug, 3 info, 4 verbose; any other code logs
        // nothing.
        switch(level) {
            case 0:
                Log.e(theTag, msg);
                return;
            case 1:
                Log.w(theTag, msg);
                return;
            case 2:
                Log.d(theTag, msg);
                return;
            case 3:
                Log.i(theTag, msg);
                return;
            case 4:
                Log.v(theTag, msg);
            default:
        }
    }

    public static void debug(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void error(String tag, String msg) {
        log(0, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void warn(String tag, String msg) {
        log(1, tag, msg);
    }
}
