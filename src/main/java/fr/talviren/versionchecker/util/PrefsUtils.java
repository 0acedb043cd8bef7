/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every call fetches the
 * file by name, and the platform hands back the same cached instance for that name. Reads
 * therefore see earlier writes at once, even though apply() saves them to disk in the background.
 */
package fr.talviren.versionchecker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The checker's state, kept in its own SharedPreferences file.
 */
public class PrefsUtils {

    private static final String PREFS_NAME = "fr.talviren.versionchecker.prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInteger(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setInteger(Context context, String key, int value) {
        // apply() updates memory right away and writes to disk later, without reporting failures.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent; unlike the other getters, it takes no default.
        return prefs(context).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBool(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * A null value (not given by the configuration) removes the key, so getBool answers its default.
     */
    public static void setBool(Context context, String key, Boolean value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putBoolean(key, value).apply();
        }
    }
}
