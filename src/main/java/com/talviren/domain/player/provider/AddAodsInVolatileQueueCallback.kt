package com.talviren.domain.player.provider

import com.talviren.domain.player.playlist.Playlist
import logger.PluginLogger

/**
 * Result handler for adding AOD items to the volatile queue.
 */
class AddAodsInVolatileQueueCallback(
    private val onSuccess: (MediaId: String) -> Unit,
    private val playlist: Playlist
) : (isSuccess: Boolean, currentMediaId: String) -> Unit {
    override operator fun invoke(isSuccess: Boolean, currentMediaId: String) {
        handleAodResult(isSuccess, currentMediaId)
    }

    fun handleAodResult(isSuccess: Boolean, currentMediaId: String) {
        if (isSuccess) {
            onSuccess(currentMediaId)
        } else {
            // Failure is only logged; the caller receives no failure signal.
            PluginLogger.i("Failed on adding aod items in mediaProvider, playlist=${playlist}, path=${currentMediaId}")
        }
    }
}
