package com.talviren.player.playback.preferences

/**
 * Holds positions for one id at a time. Saving for a new id moves ownership to it and clears the
 * other saved value, so it never carries over from the previous id.
 */
internal class LiveTimeshiftedPositionManager {

    private var currentId: String? = null
    private var savedDeltaPosition = 0L
    private var savedPausedPosition = 0L

    /**
     * Returns 0 when the id is not the one last saved or after reset.
     */
    fun getSavedDeltaPosition(id: String): Long {
        return if (isSavedId(id)) savedDeltaPosition else 0L
    }

    fun getSavedPausedPositionInMillis(id: String): Long {
        return if (isSavedId(id)) savedPausedPosition else 0L
    }

    fun isSavedId(id: String): Boolean {
        return id == currentId
    }

    fun reset() {
        currentId = null
        savedDeltaPosition = 0L
        savedPausedPosition = 0L
    }

    fun saveDeltaPositionForId(id: String, position: Long) {
        if (id != currentId) savedPausedPosition = 0L
        currentId = id
        savedDeltaPosition = position
    }

    fun savePausedPositionForId(mediaId: String, timeToSave: Long) {
        if (mediaId != currentId) savedDeltaPosition = 0L
        currentId = mediaId
        savedPausedPosition = timeToSave
    }
}
