package app.theme.space;

import androidx.compose.ui.unit.DpKt;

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
            DpKt.getDp(2)
    ),

    SMALL_2(
            DpKt.getDp(4)
    ),

    SMALL_3(
            DpKt.getDp(6)
    ),

    SMALL_4(
            DpKt.getDp(8)
    ),

    MEDIUM_1(
            DpKt.getDp(12)
    ),

    MEDIUM_2(
            DpKt.getDp(16)
    ),

    MEDIUM_3(
            DpKt.getDp(24)
    ),

    LARGE_1(
            DpKt.getDp(32)
    ),

    LARGE_2(
            DpKt.getDp(48)
    ),

    LARGE_3(
            DpKt.getDp(64)
    ),

    LARGE_4(
            DpKt.getDp(80)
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
