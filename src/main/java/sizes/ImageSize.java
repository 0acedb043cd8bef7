package sizes;

import Gg.b_2;

/**
 * Ordered from NONE up to FULL, so ordinal() grows with the size.
 */
public enum ImageSize {
    NONE,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
    FULL;

    /**
     * Built from values() once, so it follows the declaration order.
     */
    private static final Gg.a_2 entries = b_2.a(values());
}
