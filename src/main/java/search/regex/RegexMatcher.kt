/*
 * Adapts a Regex to Matcher, accepting only when the entire input matches, not a substring.
 */
package search.regex

import kotlin.text.Regex
import search.matching.Matcher

class RegexMatcher(
    private val expression: Regex,
    private val indexes: Map<*, *>
) : Matcher {

    override fun matches(input: String): Boolean {
        return expression.matches(input)
    }
}
