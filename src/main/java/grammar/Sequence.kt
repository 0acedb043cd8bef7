/*
 * Represents grammars placed in order. Nested Sequence arguments are spliced into one list, but a
 * Choice stays as a single part.
 */
package grammar

class Sequence(sourceGrammars: List<Grammar>): Grammar(), MultiGrammar{
    override val parts: List<Grammar> = run {
        val parts = mutableListOf<Grammar>()
        sourceGrammars.forEach { grammar ->
            when (grammar) {
                is Sequence -> parts += grammar.parts
                else -> parts += grammar
            }
        }
        parts
    }
}
