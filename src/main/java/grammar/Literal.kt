/*
 * Leaf grammar node that holds a fixed string, created by sequenceWith, choiceWith and prefixWith.
 */
package grammar

class Literal(val value: String): Grammar()
