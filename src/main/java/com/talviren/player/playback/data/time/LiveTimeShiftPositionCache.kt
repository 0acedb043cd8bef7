/*
 * Holds the saved seek delta and paused position for one Live TimeShift item at a time. The
 * getters return 0 for any other id. Saving either value for a new id clears the other value, so
 * nothing from the previous item is carried over.
 */
package com.talviren.player.playback.data.time

internal class LiveTimeShiftPositionCache {

    private var currentId: String? = null
    private var savedDeltaPosition = 0L
    private var savedPausedPosition = 0L

    fun getSavedDeltaPosition(id: String) = if (id == currentId) savedDeltaPosition else 0L

    fun getSavedPausedPositionInMillis(id: String) = if (id == currentId) savedPausedPosition else 0L

    fun isSavedId(id: String) = id == currentId

    fun reset() {
        currentId = null
        savedDeltaPosition = 0L
        savedPausedPosition = 0L
    }

    fun saveDeltaPositionForId(id: String, savedDeltaPosition: Long) {
        if (id != currentId) savedPausedPosition = 0L
        currentId = id
        this.savedDeltaPosition = savedDeltaPosition
    }

    fun savePausedPositionForId(mediaId: String, savedPausedPosition: Long) {
        if (mediaId != currentId) savedDeltaPosition = 0L
        currentId = mediaId
        this.savedPausedPosition = savedPausedPosition
    }
}
