/*
 * Declares four constants, STATION through ERROR in ordinal order, and builds their EnumEntries
 * list once at class load.
 */
package com.talviren.presentation.songs.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackListType {
    STATION,
    SECTION,
    ITEM_MAIN,
    ERROR;

    private static final EnumEntries<TrackListType> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
