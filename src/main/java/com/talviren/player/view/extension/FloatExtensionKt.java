/*
 * Float helpers that place a value within a min-to-max range and clamp it into that range.
 */
package com.talviren.player.view.extension;

import kotlin.ranges.RangesKt;

public final class FloatExtensionKt {
    /**
     * Gives 0 at min and 1 at max, e.g. 5 in 0..20 gives 0.25; values outside the range give
     * results outside 0..1, and equal bounds give Infinity or NaN.
     */
    public static final float fraction(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    /**
     * coerceIn throws IllegalArgumentException when min is greater than max.
     */
    public static final float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
