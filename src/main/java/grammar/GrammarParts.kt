/*
 * Declares the shapes a grammar node can take: several children, exactly one child, or a leaf that
 * matches a character range.
 */
package grammar

/**
 * A grammar made of several parts, kept flat (Sequence, Choice).
 */
interface MultiGrammar {
    val parts: List<Grammar>
}

/**
 * A grammar wrapping exactly one other grammar (Optional).
 */
interface UnaryGrammar {
    val inner: Grammar
}

/**
 * Any one character from start to end, both included.
 */
class CharRangeGrammar(val start: Char, val end: Char) : Grammar()
