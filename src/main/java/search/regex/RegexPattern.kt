/*
 * Optionally wraps a raw regex in one capturing group, shifting its group index.
 */
package search.regex

internal class RegexPattern(regexRaw: String, groupIndex: Int = 0, grouped: Boolean = false) {

    val pattern = if (grouped) "($regexRaw)" else regexRaw

    /**
     * The new outer group takes number 1, so index 0 becomes 1.
     */
    val groupIndex = if (grouped) groupIndex + 1 else groupIndex
}
