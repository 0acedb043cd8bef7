/*
 * Any string predicate can implement it through its single method.
 */
package search.matching

/**
 * Tells whether an input string matches; RegexMatcher implements it over a Regex.
 */
interface Matcher {
    fun matches(input: String): Boolean
}
