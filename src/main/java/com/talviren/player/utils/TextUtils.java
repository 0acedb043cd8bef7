/*
 * Null-safe emptiness test: true for null or zero-length text.
 */
package com.talviren.player.utils;

public abstract class TextUtils {
    public static boolean isEmpty(CharSequence $this$isEmpty) {
        return $this$isEmpty == null || $this$isEmpty.length() == 0;
    }
}
