/*
 * MutableSet that forwards every member to a private CopyOnWriteArraySet, so each change copies
 * the backing array and reads need no locking.
 */
package util.collections

import java.util.concurrent.CopyOnWriteArraySet

class CopyOnWriteSet<T> : MutableSet<T> {
    private val items = CopyOnWriteArraySet<T>()

    /**
     * Iterates a snapshot taken when the iterator is created; its remove throws
     * UnsupportedOperationException.
     */
    override fun iterator(): MutableIterator<T> = items.iterator()

    override val size: Int get() = items.size

    override fun contains(element: T): Boolean = items.contains(element)

    /**
     * Returns false for a duplicate; the check scans the array linearly before copying.
     */
    override fun add(element: T): Boolean = items.add(element)

    override fun addAll(elements: Collection<T>): Boolean= items.addAll(elements)

    override fun clear() = items.clear()

    override fun containsAll(elements: Collection<T>): Boolean  = items.containsAll(elements)

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun remove(element: T): Boolean = items.remove(element)

    override fun removeAll(elements: Collection<T>): Boolean = items.removeAll(elements)

    override fun retainAll(elements: Collection<T>): Boolean = items.retainAll(elements)

}
