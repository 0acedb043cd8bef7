/*
 * Models history entries as two variants that share an id and both times. Started marks a listen
 * that has begun and keeps no position. Completed carries the resume position and the media length
 * as Durations. syncTime defaults to null in both, so entries built from device data need no sync
 * time.
 */
package dh

import et.ListeningHistorySyncTime
import kotlin.time.Duration

/**
 * One entry of the listening history: [timestamp] is when it last changed, [syncTime] the server's
 * sync time it came with (null for entries read from the device).
 */
sealed class ListeningHistoryItem {
    abstract val id: String
    abstract val timestamp: ListeningHistorySyncTime
    abstract val syncTime: ListeningHistorySyncTime?

    /** Listening has begun; no position is kept. */
    data class Started(
        override val id: String,
        override val timestamp: ListeningHistorySyncTime,
        override val syncTime: ListeningHistorySyncTime? = null,
    ) : ListeningHistoryItem()

    /** [startDate] is the position listening resumes from, [endDate] the end of the media (its duration). */
    data class Completed(
        override val id: String,
        override val timestamp: ListeningHistorySyncTime,
        override val syncTime: ListeningHistorySyncTime? = null,
        val startDate: Duration,
        val endDate: Duration,
    ) : ListeningHistoryItem()
}
