/*
 * Turns a (success flag, media id) result into callbacks: success passes the media id to
 * onSuccess, while failure runs onFailure and then writes a debug log naming the playlist and
 * media id.
 */
package com.talviren.domain.player.provider

import com.talviren.domain.player.playlist.Playlist
import com.talviren.util.ErrorLogger

class AddAodInPersistedQueueCallback(
    private val onSuccess: (MediaId: String) -> Unit,
    private val onFailure: () -> Unit,
    private val playlist: Playlist
) : (Boolean, String) -> Unit {
    /**
     * invoke only delegates, so callers may use the function type or handleAodResult directly.
     */
    override operator fun invoke(isSuccess: Boolean, currentMediaId: String) {
        handleAodResult(isSuccess, currentMediaId)
    }

    fun handleAodResult(isSuccess: Boolean, currentMediaId: String) {
        if (isSuccess) {
            onSuccess(currentMediaId)
        } else {
            onFailure()
            ErrorLogger.debug("Failed on adding aod items in mediaProvider, playlist=${playlist}, path=${currentMediaId}")
        }
    }
}
