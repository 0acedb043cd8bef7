/*
 * Lists six image size levels, from NONE to FULL.
 */
package sizes;

import kotlin.enums.EnumEntriesKt;

public enum ImageSize {
    NONE,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
    FULL;

    /**
     * Built from values(), so it keeps the declaration order.
     */
    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
