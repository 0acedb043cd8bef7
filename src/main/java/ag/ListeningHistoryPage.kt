package ag

/**
 * One page of a cursor-paged list (listening history, a concept's expressions or series, track
 * history): the items, the cursor of the next page (null on the last page) and, when the server
 * gives it, the total count.
 */
data class ListeningHistoryPage<T>(
    val items: List<T>,
    val nextCursor: String?,
    val total: Int? = null,
)
