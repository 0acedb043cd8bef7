/*
 * Maps the strings "s", "m" and "l" to the matching Card.Size, and returns null for null or any
 * other string, including upper case.
 */
package app.mapper;

import app.builder.Card;

public final class ImageSizeParser {
    public final Card.Size parse(String value) {
        if (value != null) {
            // The hash comparison only chooses which literal to test, and equals makes the final
            // decision.
            int hashCode = value.hashCode();
            if (hashCode != 108) {
                if (hashCode != 109) {
                    if (hashCode == 115 && value.equals("s")) {
                        return Card.Size.S;
                    }
                } else if (value.equals("m")) {
                    return Card.Size.M;
                }
            } else if (value.equals("l")) {
                return Card.Size.L;
            }
        }
        return null;
    }
}
