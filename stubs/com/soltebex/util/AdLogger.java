// Stand-in for the ad SDK's logger of the dispatcher and factory (not in the tree): hands on to
// the SDK log switch in ads.core.AdsLogger.
package com.soltebex.util;

import ads.core.AdsLogger;

public class AdLogger {

    public static void log(String tag, String message) {
        AdsLogger.info(tag, message);
    }

    public static void logError(String tag, String message) {
        AdsLogger.error(tag, message);
    }
}
