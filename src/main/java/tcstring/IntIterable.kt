/*
 * Wraps a sorted set, so iteration always runs in ascending id order and duplicate ids collapse.
 * BitWriter relies on that order to build ranges and bit fields.
 */
package tcstring

import java.util.SortedSet
import java.util.TreeSet

/**
 * Sorted, distinct ids (vendors, purposes, special features) as the TC string stores them.
 */
class IntIterable private constructor(private val ids: SortedSet<Int>) : Iterable<Int> {

    override fun iterator(): Iterator<Int> = ids.iterator()

    fun contains(id: Int): Boolean = id in ids

    fun isEmpty(): Boolean = ids.isEmpty()

    /** Highest id, 0 when empty. */
    fun max(): Int = if (ids.isEmpty()) 0 else ids.last()

    /**
     * Equality depends only on the ids held, not on how the set was built.
     */
    override fun equals(other: Any?): Boolean = other is IntIterable && other.ids == ids

    override fun hashCode(): Int = ids.hashCode()

    override fun toString(): String = ids.toString()

    companion object {
        /** A null collection gives an empty set. */
        fun from(ids: Collection<Int>?): IntIterable = IntIterable(TreeSet(ids ?: emptyList()))

        fun of(vararg ids: Int): IntIterable = from(ids.toList())
    }
}
