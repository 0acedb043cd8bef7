/*
 * Represents a set of alternative grammars. Nested Choice arguments are flattened into one list,
 * but other kinds, such as a Sequence, stay as single parts.
 */
package grammar

class Choice(sourceGrammars: List<Grammar>): Grammar(), MultiGrammar{
    override val parts: List<Grammar> = run {
        val parts = mutableListOf<Grammar>()
        sourceGrammars.forEach { grammar ->
            when (grammar) {
                is Choice -> parts += grammar.parts
                else -> parts += grammar
            }
        }
        parts
    }
}
