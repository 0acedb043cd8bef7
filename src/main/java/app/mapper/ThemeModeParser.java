/*
 * Maps the stored theme setting strings "use_dark_theme", "use_system_theme" and "use_light_theme"
 * to ColorTheme values, returning null for null or any other string.
 */
package app.mapper;

import app.builder.ColorTheme;

public final class ThemeModeParser {
    public final ColorTheme parse(String value) {
        if (value != null) {
            int hashCode = value.hashCode();
            // The hash comparisons only pick which literal to test, and equals decides, so a
            // colliding string still returns null.
            if (hashCode != -81299800) {
                if (hashCode != -3226767) {
                    if (hashCode == 1258061176 && value.equals("use_dark_theme")) {
                        return ColorTheme.AppDark;
                    }
                } else if (value.equals("use_system_theme")) {
                    return ColorTheme.AppSystem;
                }
            } else if (value.equals("use_light_theme")) {
                return ColorTheme.AppLight;
            }
        }
        return null;
    }
}
