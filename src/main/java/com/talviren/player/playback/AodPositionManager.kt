/*
 * Remembers the last saved playback position for each on-demand media id so playback can resume
 * there, and falls back to the item's own start time. Every read and write locks the same map, so
 * callers on different threads see consistent entries. Positions are stored only when resume is
 * enabled in the configuration. A position too close to the start or the end is stored as 0.
 */
package com.talviren.player.playback

import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.configuration.PlaybackConfiguration
import com.talviren.player.playback.model.QueueItem

internal class AodPositionManager(
    private val configuration: PlaybackConfiguration,
    private val logger: Logger,
) {

    companion object {
        private val TAG = LogHelper.makeLogTag(AodPositionManager::class.java)
    }

    // region AOD last known positions management
    private val aodLastKnownPositionInMillis = HashMap<String, Long>()

    fun clearAodKnownPositions() {
        synchronized(aodLastKnownPositionInMillis) {
            logger.d(TAG, "clearAodKnownPositions")
            aodLastKnownPositionInMillis.clear()
        }
    }

    fun getAodStartTimeInMillis(queueItem: QueueItem) = synchronized(aodLastKnownPositionInMillis) {
        logger.d(TAG, "getAodStartTimeInMillis: ${queueItem.mediaBrowserId}")
        if (!configuration.aodResumePositionEnable) {
            return@synchronized (queueItem.startTimeSec.takeIf { it > 0L }
                ?.let { it * 1000L } ?: 0L)
        }
        // A stored 0 wins over startTimeSec, because the elvis operator only falls back when the
        // key is missing. With no entry and startTimeSec 30 the result is 30000. A startTimeSec of
        // 0 or less gives 0.
        return@synchronized aodLastKnownPositionInMillis[queueItem.mediaBrowserId]
            ?: queueItem.startTimeSec.takeIf { it > 0L }?.let { it * 1000L } ?: 0L
    }

    fun saveAodKnownPositionInMillis(
        mediaBrowserId: String,
        positionInMillis: Long,
        durationInMillis: Long,
    ) = synchronized(aodLastKnownPositionInMillis) {
        logger.d(
            TAG,
            "saveAodKnownPositionInMillis: $positionInMillis/$durationInMillis ms - mediaBrowserId: $mediaBrowserId",
        )
        if (!configuration.aodResumePositionEnable) {
            logger.d(
                TAG,
                "saveAodKnownPositionInMillis cancel because aodResumePositionConfig is not enable.",
            )
            return@synchronized
        }
        // With a start margin of 5000 and an end margin of 10000, position 3000 or position 55000
        // of 60000 saves 0, while position 20000 is kept.
        if (
            positionInMillis < configuration.aodResumePositionStartMarginInMillis ||
            (durationInMillis - positionInMillis) < configuration.aodResumePositionEndMarginInMillis
        ) {
            logger.d(TAG, "saveAodKnownPositionInMillis finally saved at 0L because position is out of margins.")
            aodLastKnownPositionInMillis[mediaBrowserId] = 0L
        } else {
            aodLastKnownPositionInMillis[mediaBrowserId] = positionInMillis
        }
    }
}
