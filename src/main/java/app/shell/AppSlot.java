/*
 * Enumerates four slot constants and keeps a Kotlin EnumEntries view built from values().
 */
package app.shell;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

enum AppSlot {
    BOTTOM_BAR,
    MAIN_CONTENT,
    MESSAGE,
    PLAYER,
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
