/*
 * Maps "s", "m", "l" and "xl" to ButtonSize. It returns null for null or any other string, so a
 * wrongly cased value such as "XL" also yields null.
 */
package app.mapper;

import app.builder.ButtonSize;

public final class ScreenSizeParser {
    public final ButtonSize parse(String value) {
        if (value != null) {
            int hashCode = value.hashCode();
            // Each hash test only selects which literal to compare, and equals decides the match,
            // so a different string that shares a hash still returns null.
            if (hashCode != 108) {
                if (hashCode != 109) {
                    if (hashCode != 115) {
                        if (hashCode == 3828 && value.equals("xl")) {
                            return ButtonSize.XL;
                        }
                    } else if (value.equals("s")) {
                        return ButtonSize.S;
                    }
                } else if (value.equals("m")) {
                    return ButtonSize.M;
                }
            } else if (value.equals("l")) {
                return ButtonSize.L;
            }
        }
        return null;
    }
}
