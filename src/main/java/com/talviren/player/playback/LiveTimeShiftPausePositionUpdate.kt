/*
 * Callback that stores a live time-shift pause position in milliseconds in the current item's
 * description extras and the playback-state extras.
 */
package com.talviren.player.playback

import android.os.Bundle

import com.talviren.player.playback.model.queue.QueueItem

internal class LiveTimeShiftPausePositionUpdate(
    private val currentItem: QueueItem,
    private val stateExtras: Bundle
) : (Long) -> Unit {
    override fun invoke(positionMillis: Long) {
        // Skipped when the description has no extras.
        currentItem.mediaDescription.extras?.setLiveTimeShiftCurrentPausePositionMillis(positionMillis)
        stateExtras.setLiveTimeShiftCurrentPausePositionMillis(positionMillis)
    }
}
