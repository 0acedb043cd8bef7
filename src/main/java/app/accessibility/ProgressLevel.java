/*
 * Seven ordered levels, each holding a float from -300 to 300 in steps of 100. DEFAULT is zero,
 * MAX is the most negative and LOWEST the most positive.
 */
package app.accessibility;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgressLevel {
    MAX(-300.0F),
    HIGH(-200.0F),
    MEDIUM(-100.0F),
    DEFAULT(0.0F),
    LOW(100.0F),
    VERY_LOW(200.0F),
    LOWEST(300.0F);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final float value;

    ProgressLevel(float value) {
        this.value = value;
    }

    public final float getValue() {
        return value;
    }
}
