package app.theme.space;

import unit.Dp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumeration of standard spacing magnitudes.
 *
 * Each constant represents a semantic spacing scale and holds its size in dp.
 */
public enum SpacingSize  {

    /**
     * Declared in ascending size, from SMALL_1 at 2 dp to LARGE_4 at 80 dp, so ordinal order and
     * size order agree.
     */
    SMALL_1(
            Dp.of(2)
    ),

    SMALL_2(
            Dp.of(4)
    ),

    SMALL_3(
            Dp.of(6)
    ),

    SMALL_4(
            Dp.of(8)
    ),

    MEDIUM_1(
            Dp.of(12)
    ),

    MEDIUM_2(
            Dp.of(16)
    ),

    MEDIUM_3(
            Dp.of(24)
    ),

    LARGE_1(
            Dp.of(32)
    ),

    LARGE_2(
            Dp.of(48)
    ),

    LARGE_3(
            Dp.of(64)
    ),

    LARGE_4(
            Dp.of(80)
    );

    /**
     * Static fields initialise after the constants, so this holds every constant in declaration
     * order.
     */
    private static final EnumEntries<SpacingSize> lookup = EnumEntriesKt.enumEntries(SpacingSize.values());

    private final float size;

    SpacingSize(float size) {
        this.size = size;
    }

    /**
     * Gets the size in this spacing scale.
     *
     * @return the size in dp.
     */
    public final float getSize() {
        return size;
    }
}
