/*
 * Clamps an int into min..max with Kotlin's coerceIn, which rejects a min greater than max.
 */
package com.talviren.player.view.extension;

import kotlin.ranges.RangesKt;

public final class IntExtensionKt {
    public static final int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
