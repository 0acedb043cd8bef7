/*
 * Declares five constants with UNDEFINED first at ordinal 0, then APP_LAUNCH through
 * ON_USER_CONNECTION, and builds their EnumEntries list once at class load.
 */
package com.talviren.presentation.common.workmanager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncContext {
    UNDEFINED,
    APP_LAUNCH,
    LIBRARY_SCREEN,
    ON_FAVORITE_UPDATE,
    ON_USER_CONNECTION;

    private static final EnumEntries<SyncContext> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
