/*
 * Wraps exactly one grammar, which it exposes as inner through UnaryGrammar, and is built by
 * optional().
 */
package grammar

class Optional(grammar: Grammar): Grammar(), UnaryGrammar{
    override val inner = grammar
}
