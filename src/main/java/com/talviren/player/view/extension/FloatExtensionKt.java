package com.talviren.player.view.extension;

import kotlin.ranges.RangesKt;

public final class FloatExtensionKt {
    /**
     * fraction(15, 10, 20) = 0.5; equal bounds give Infinity or NaN.
     */
    public static final float fraction(float f, float f2, float f3) {
        return (f - f2) / (f3 - f2);
    }

    public static final float clamp(float f, float f2, float f3) {
        return RangesKt.coerceIn(f, f2, f3);
    }
}
