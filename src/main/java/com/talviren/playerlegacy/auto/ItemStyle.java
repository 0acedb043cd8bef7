/*
 * Declares Grid and List, in that order, and builds their EnumEntries list once when the class
 * loads.
 */
package com.talviren.playerlegacy.auto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemStyle {
    Grid,
    List;

    private static final EnumEntries<ItemStyle> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
