/*
 * A sealed holder of string values with three variants, and each variant's getValue returns its
 * first field. The two pair variants also expose their second field through getSecond. Because the
 * class is sealed, a when over StringValue can cover all three variants without an else branch.
 */
package model

sealed class StringValue constructor(private val value: String) {
    abstract fun getValue(): String

    class SingleValue constructor(private val firstField: String) :
        StringValue(firstField) {
        override fun getValue(): String {
            return firstField
        }
    }

    class PairValue constructor(private val firstField: String, private val secondField: String) :
        StringValue(firstField) {
        override fun getValue(): String {
            return firstField
        }

        fun getSecond(): String {
            return secondField
        }
    }

    /**
     * Has the same fields and behavior as PairValue but is a distinct type, so a when or an is
     * check can tell the two apart.
     */
    class SecondPairValue constructor(private val firstField: String, private val secondField: String) :
        StringValue(firstField) {
        override fun getValue(): String {
            return firstField
        }

        fun getSecond(): String {
            return secondField
        }
    }
}
