/*
 * Callback that records a live time-shift delta in milliseconds in the current item's description
 * extras, when present, and in the playback-state extras.
 */
package com.talviren.player.playback

import android.os.Bundle

import com.talviren.player.playback.model.queue.QueueItem

internal class LiveTimeShiftPositionUpdate(
    private val currentItem: QueueItem,
    private val stateExtras: Bundle
) : (Long) -> Unit {
    override fun invoke(deltaMillis: Long) {
        currentItem.mediaDescription.extras?.setLiveTimeShiftCurrentDeltaMillis(deltaMillis)
        stateExtras.setLiveTimeShiftCurrentDeltaMillis(deltaMillis)
    }
}
