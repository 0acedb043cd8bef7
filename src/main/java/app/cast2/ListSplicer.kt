package app.cast2

/**
 * Splices this list of older items with a list of newer items, substituting a set of existing items from this list
 * that satisfy the specified range with the new list of items.
 *
 * @receiver The old items to splice with the specified [items].
 * @param startIndexInclusive Start index (inclusive) of the items to get from the old list that will be
 * first-part of the spliced list. All items from 0 up to, but not including, this index will be the first-part list.
 * @param endIndexExclusive End index (exclusive) of the items to get from the old list that will be last-part
 * of the spliced list. All items from this index to, but not including, the old list's size will be the last-part list.
 * This value is capped at the old list's size, so a value greater than it will be treated as the size.
 * @param items The new items that will be substituted for the set of old items in the range between
 * [startIndexInclusive] ..< [endIndexExclusive].
 *
 * @return The same old list when [items] is empty, otherwise the resulting spliced list.
 */
fun <T : Any> List<T>.spliceItems(startIndexInclusive: Int, endIndexExclusive: Int, items: List<T>): List<T> {
    // An empty replacement returns the receiver unchanged, so the range is never removed, e.g.
    // [a,b,c].spliceItems(0, 2, []) stays [a,b,c].
    if (items.isEmpty()) {
        return this
    }

    // [a,b,c,d].spliceItems(1, 3, [x]) gives [a,x,d]. An end of 10 gives [a,x]. Only the end is
    // capped; a start above size throws from subList.
    return subList(0, startIndexInclusive) +
            items +
            subList(endIndexExclusive.coerceAtMost(size), size)
}
