/*
 * Six shape sizes, NONE through FULL; sizeSpec lists them as Kotlin EnumEntries built from
 * values().
 */
package ui.sizing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum Shape {
    NONE,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
    FULL;

    @NotNull
    private static final EnumEntries sizeSpec = EnumEntriesKt.enumEntries(values());
}
