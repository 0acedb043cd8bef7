/*
 * Wraps an epoch-millisecond instant so that history sync times order by their millisecond value
 * alone, through compareTo.
 */
package et

/**
 * A point in time of the listening history, in milliseconds since the epoch.
 */
data class ListeningHistorySyncTime(val epochMillis: Long) : Comparable<ListeningHistorySyncTime> {
    override fun compareTo(other: ListeningHistorySyncTime): Int = epochMillis.compareTo(other.epochMillis)

    companion object {
        fun fromTimestamp(epochMillis: Long) = ListeningHistorySyncTime(epochMillis)
    }
}
