/*
 * Leaf node that holds a string, but the builders in GrammarKt create Literal rather than this
 * class.
 */
package grammar

class Text(val value: String): Grammar()
