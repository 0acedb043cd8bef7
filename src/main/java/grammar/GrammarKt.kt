/*
 * Small builders for composing grammars, where strings are wrapped as Literal nodes.
 */
package grammar

fun optional(grammar: Grammar): Grammar = Optional(grammar)

/**
 * Chaining flattens the result: a.sequence(b).sequence(c) yields one Sequence with parts [a, b,
 * c], not a nested pair.
 */
fun Grammar.sequence(grammar: Grammar): Grammar = Sequence(listOf(this, grammar))

fun Grammar.sequenceWith(value: String): Grammar = sequence(Literal(value))

fun Grammar.choice(grammar: Grammar): Grammar = Choice(listOf(this, grammar))

fun Grammar.choiceWith(value: String): Grammar = choice(Literal(value))

fun prefixWith(value: String, grammar: Grammar): Grammar = Literal(value).sequence(grammar)

fun charRange(start: Char, end: Char): Grammar = CharRangeGrammar(start, end)
