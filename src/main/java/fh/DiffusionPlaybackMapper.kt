/*
 * Converts a stored playback row into a Completed listening-history item.
 */
package fh

import dh.DiffusionPlaybackEntity
import dh.ListeningHistoryItem
import et.ListeningHistorySyncTime
import kotlin.time.Duration.Companion.milliseconds

/**
 * A stored playback as a listening-history entry: its position and duration (milliseconds in the
 * table) and the time it last changed.
 */
object DiffusionPlaybackMapper {
    /**
     * The fields map as named: for example, a playPosition of 90000 becomes a startDate of 90
     * seconds, and lastUpdated becomes the sync time.
     */
    fun toListeningHistoryItem(playback: DiffusionPlaybackEntity) = ListeningHistoryItem.Completed(
        id = playback.id,
        timestamp = ListeningHistorySyncTime.fromTimestamp(playback.lastUpdated),
        startDate = playback.playPosition.milliseconds,
        endDate = playback.duration.milliseconds,
    )
}
