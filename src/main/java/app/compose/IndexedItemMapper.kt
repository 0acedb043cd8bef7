package app.compose

/**
 * Maps a list position to the key computed from its index and item.
 */
class IndexedItemMapper<T>(
    private val key: (Int, T) -> Any,
    private val items: Array<T>,
) : (Int) -> Any {

    /**
     * Index must be within items; otherwise the array access throws.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
