package com.talviren.android.cruiserapi.ws.utils;

/**
 * Util methods to process strings.
 */
public abstract class TextUtils {

    @SuppressWarnings("all")
    public static boolean isEmpty(CharSequence str) {
        // Null and zero-length both count as empty; whitespace-only text does not.
        return str == null || str.length() == 0;
    }
}
