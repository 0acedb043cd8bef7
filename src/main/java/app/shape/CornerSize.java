package app.shape;

import androidx.compose.ui.unit.Dp;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Enumeration of various different corner sizes. */
public enum CornerSize {
    /**
     * The values are in dp, running 0, 4, 8, 16, 24, 32.
     */
    NONE(Dp.constructor(0)),
    XS(Dp.constructor(4)),
    S(Dp.constructor(8)),
    M(Dp.constructor(16)),
    L(Dp.constructor(24)),
    XL(Dp.constructor(32));

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final float radius;

    CornerSize(float dp) {
        this.radius = dp;
    }

    public float getRadius() {
        return radius;
    }
}
