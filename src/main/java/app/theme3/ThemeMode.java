package app.theme3;

import Gg.a_2;
import Gg.b_2;

/**
 * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based value.
 */
public enum ThemeMode {
    SYSTEM,
    APP_LIGHT,
    APP_DARK;

    private static final a_2 entries = b_2.a(values());
}
