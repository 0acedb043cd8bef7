package com.talviren.player.view.extension;

import kotlin.ranges.RangesKt;

public final class IntExtensionKt {
    /**
     * Argument order passes unchanged to RangeClamp.clampInt.
     */
    public static final int clamp(int i, int i2, int i3) {
        return RangesKt.coerceIn(i, i2, i3);
    }
}
