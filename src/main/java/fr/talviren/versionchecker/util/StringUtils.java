package fr.talviren.versionchecker.util;

/**
 * Text helpers for the remote configuration values.
 */
public class StringUtils {

    /**
     * Parses a version code or OS level given as text; throws when it is missing or not a number.
     */
    public static int toInt(String value) throws Exception {
        if (value == null) {
            throw new Exception("Missing number");
        }
        // Surrounding spaces are trimmed, so " 42 " gives 42; "4.2" or a value beyond the int
        // range throws NumberFormatException.
        return Integer.parseInt(value.trim());
    }
}
