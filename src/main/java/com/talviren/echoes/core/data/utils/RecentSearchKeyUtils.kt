package com.talviren.echoes.core.data.utils

import java.util.regex.Pattern

/**
 * Stores recent search keys as one string joined by "##", so a key that itself contains "##"
 * splits into several keys when read back.
 */
object RecentSearchKeyUtils {

    // Constants

    /** Separator used to separate recent search keys in a single string. */
    private const val SEPARATOR: String = "##"

    // Methods

    /**
     * Convert a string containing recent search keys (separated by SEPARATOR) to a list.
     * @param recentSearchKeysAsString Recent search keys as a string.
     * @return List of recent search keys.
     */
    fun convertRecentSearchKeysToList(recentSearchKeysAsString: String): List<String> =
            if (recentSearchKeysAsString.isNotEmpty()) recentSearchKeysAsString.split(Regex(Pattern.quote(SEPARATOR)))
            else emptyList()

    /**
     * Convert a list of recent search keys to a string with separator.
     * @param recentSearchKeys List of recent search keys.
     * @return String containing recent search keys (separated by SEPARATOR).
     */
    fun convertSuggestionsListToString(recentSearchKeys: List<String>): String {
        // Separator goes only between keys: ["a", "b"] gives "a##b", and an empty list gives "".
        val sb = StringBuilder()

        recentSearchKeys.forEachIndexed { index, recentSearchKey ->
            if (index > 0) sb.append(SEPARATOR)
            sb.append(recentSearchKey)
        }

        return sb.toString()
    }
}
