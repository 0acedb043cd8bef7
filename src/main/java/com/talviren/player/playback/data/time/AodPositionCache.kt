/*
 * Caches resume positions for AOD media, keyed by media browser id, so an item can restart where
 * it stopped. Positions go in through saveAodKnownPositionInMillis, either directly or through
 * saveAodPositionIfNeeded, which first filters by media type and adjusts time-shift positions.
 * getAodStartTimeInMillis reads them back and otherwise falls back to the item's own start time.
 * Every method that touches the map holds a lock on the map itself. The configuration's resume
 * flag gates both storing and reading cached positions.
 */
package com.talviren.player.playback.data.time

import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isTimeShift
import com.talviren.player.playback.model.configuration.PlayerConfiguration
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.utils.timeShiftSeekDelta
import kotlin.math.max

internal class AodPositionCache(
    private val configuration: PlayerConfiguration,
    private val logger: Logger,
) {

    // Last known positions of AOD media.
    // Map<MediaBrowserId,LastKnownPositionInMillis>
    private val aodLastKnownPositionInMillis: MutableMap<String, Long> = HashMap()

    fun clearAodKnownPositions() {
        synchronized(aodLastKnownPositionInMillis) {
            logger.d(TAG, "clearAodKnownPositions")
            aodLastKnownPositionInMillis.clear()
        }
    }

    /**
     * A cached position is used only when resume is enabled. Otherwise the item's start time is
     * returned, but as 0 when it equals the duration; for example, start time 5000 with duration
     * 5000 returns 0.
     */
    fun getAodStartTimeInMillis(queueItem: QueueItem): Long {
        synchronized(aodLastKnownPositionInMillis) {
            logger.d(TAG, "getAodStartTimeInMillis: ${queueItem.mediaBrowserId}")
            if (configuration.aodResumePositionEnable) {
                aodLastKnownPositionInMillis[queueItem.mediaBrowserId]?.let {
                    return it
                }
            }
            return queueItem.startTime
                .takeIf { it != queueItem.mediaDuration } // A start time equal to the duration is ignored
                ?.takeIf { it != 0L } // Do not seek when already 0
                ?: 0L
        }
    }

    fun saveAodKnownPositionInMillis(mediaBrowserId: String, positionInMillis: Long, durationInMillis: Long) {
        synchronized(aodLastKnownPositionInMillis) {
            logger.d(
                TAG,
                "saveAodKnownPositionInMillis: $positionInMillis/$durationInMillis ms" +
                    " - mediaBrowserId: $mediaBrowserId",
            )
            if (configuration.aodResumePositionEnable) {
                // Positions too near either end are stored as 0 so the item restarts from the
                // beginning. For example, with an end margin of 10000, position 95000 of 100000
                // leaves 5000, which is under the margin, so 0 is saved.
                if (positionInMillis < configuration.aodResumePositionStartMarginInMillis ||
                    durationInMillis - positionInMillis < configuration.aodResumePositionEndMarginInMillis
                ) {
                    logger.d(TAG, "saveAodKnownPositionInMillis finally saved at 0L because position is" +
                        " out of margins.")
                    aodLastKnownPositionInMillis[mediaBrowserId] = 0L
                } else {
                    aodLastKnownPositionInMillis[mediaBrowserId] = positionInMillis
                }
            } else {
                logger.d(
                    TAG,
                    "saveAodKnownPositionInMillis cancel because aodResumePositionConfig is not enable.",
                )
            }
        }
    }

    fun saveAodPositionIfNeeded(
        queueItem: QueueItem,
        ignorePosition: Boolean,
        positionInMillis: Long,
        durationInMillis: Long,
    ) {
        // Only AOD items that are not ignored are saved. For time-shift items, the non-negative
        // seek delta is added to the position, and the item's own duration, floored at 0, replaces
        // the reported duration.
        if (!ignorePosition && queueItem.mediaType.isAod()) {
            var newPositionInMillis = positionInMillis
            var newDurationInMillis = durationInMillis

            // AOD Track TimeShift mode
            if (queueItem.mediaType.isTimeShift()) {
                // Add the TimeShift seek delta, ignoring negative values.
                newPositionInMillis += max(0L, queueItem.mediaDescription.timeShiftSeekDelta)
                newDurationInMillis = max(0L, queueItem.mediaDuration)
            }
            saveAodKnownPositionInMillis(queueItem.mediaBrowserId, newPositionInMillis, newDurationInMillis)
        }
    }

    companion object {
        private val TAG: String = LogHelper.makeLogTag(AodPositionCache::class.java)
    }
}
