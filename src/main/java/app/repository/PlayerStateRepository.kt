/*
 * Returns the current MediaPlayerState snapshot synchronously.
 */
package app.repository

import app.builder.MediaPlayerState

interface PlayerStateRepository {
    fun getCurrentState(): MediaPlayerState
}
