/*
 * Six corner-size presets, from NONE at 0 to XL at 32; each constant stores its constructor value,
 * named dp, as the radius that getRadius returns.
 */
package app.shape;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Enumeration of various different corner sizes. */
public enum CornerSize {
    NONE(0f),
    XS(4f),
    S(8f),
    M(16f),
    L(24f),
    XL(32f);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final float radius;

    CornerSize(float dp) {
        this.radius = dp;
    }

    public float getRadius() {
        return radius;
    }
}
