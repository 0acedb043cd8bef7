/*
 * Three theme modes, with their entries list cached once in a static field.
 */
package app.theme3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    SYSTEM,
    APP_LIGHT,
    APP_DARK;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
