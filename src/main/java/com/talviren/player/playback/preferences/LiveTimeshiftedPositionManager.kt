package com.talviren.player.playback.preferences

/**
 * Holds positions for one id at a time. Saving for a new id moves ownership to it, and the other
 * saved value stays as it was.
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
        currentId = id
        savedDeltaPosition = position
    }

    fun savePausedPositionForId(mediaId: String, timeToSave: Long) {
        currentId = mediaId
        savedPausedPosition = timeToSave
    }
}
