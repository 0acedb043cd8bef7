package com.talviren.playerlegacy.auto;

import enumsupport.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

public enum ItemStyle {
    Grid,
    List;

    /**
     * Built once from values(); reordering constants changes entry order.
     */
    private static final EnumEntryList entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
