/*
 * Callback that takes a time-shift delta in milliseconds and stores it in both the playback-state
 * extras and the current item's description extras.
 */
package com.talviren.player.playback

import android.os.Bundle

import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.utils.timeShiftSeekDelta

internal class AodTimeShiftDeltaUpdate(
    private val stateExtras: Bundle,
    private val currentItem: QueueItem,
    private val state: Int,
) : (Long) -> Unit {
    override fun invoke(deltaMillis: Long) {
        stateExtras.setAodTimeShiftCurrentDeltaMillis(deltaMillis)
        currentItem.mediaDescription.extras?.setAodTimeShiftCurrentDeltaMillis(deltaMillis)

        // In stopped, error or skipping states the item's seek delta is zeroed after the new delta
        // has been stored.
        if (state.isStopped() || state.isError() ||
            state.isSkippingToPrevious() || state.isSkippingToNext()) {
            currentItem.mediaDescription.timeShiftSeekDelta = 0
        }
    }
}
