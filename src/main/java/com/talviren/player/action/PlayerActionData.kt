/*
 * Holds the media id, description and playback speed for an action; the Builder returns null
 * instead of an instance when the id or description is missing, so every instance has both.
 */
package com.talviren.player.action

import android.support.v4.media.MediaDescriptionCompat

class PlayerActionData private constructor(val mediaId: String, val mediaDescription: MediaDescriptionCompat, val playbackSpeed: Float) {

    class Builder {
        fun build(mediaId: String?, mediaDescription: MediaDescriptionCompat?, playbackSpeed: Float): PlayerActionData? {
            return if (mediaId != null && mediaDescription != null) {
                PlayerActionData(mediaId, mediaDescription, playbackSpeed)
            } else {
                null
            }
        }
    }
}
