package search.regex

import Xg.m_2
import search.matching.Matcher

class RegexMatcher(
    private val expression: m_2,
    private val indexes: Map<*, *>
) : Matcher {

    /**
     * Delegates straight to the expression; indexes plays no part.
     */
    override fun matches(input: String): Boolean {
        return expression.e(input)
    }
}
