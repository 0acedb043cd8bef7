/*
 * Turns a (success flag, media id) result into a call: success passes the media id to onSuccess,
 * while failure has no callback and only writes a debug log naming the playlist and media id.
 */
package com.talviren.domain.player.provider

import com.talviren.domain.player.playlist.Playlist
import com.talviren.util.ErrorLogger

class AddAodsInVolatileQueueCallback(
    private val onSuccess: (MediaId: String) -> Unit,
    private val playlist: Playlist
) : (Boolean, String) -> Unit {
    override operator fun invoke(isSuccess: Boolean, currentMediaId: String) {
        handleAodResult(isSuccess, currentMediaId)
    }

    fun handleAodResult(isSuccess: Boolean, currentMediaId: String) {
        if (isSuccess) {
            onSuccess(currentMediaId)
        } else {
            ErrorLogger.debug("Failed on adding aod items in mediaProvider, playlist=${playlist}, path=${currentMediaId}")
        }
    }
}
