/*
 * Uses the same (success, path) callback shape for the volatile queue. Success forwards the path,
 * while failure is only logged with the playlist and path.
 */
package com.talviren.playerlegacy.provider

import com.talviren.util.ErrorLogger
import com.talviren.domain.player.playlist.Playlist

internal class AddAodsInVolatileQueueCallback(
    private val onSuccess: (String) -> Unit,
    private val playlist: Playlist,
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, path: String) {
        if (success) {
            onSuccess.invoke(path)
        } else {
            // No caller is notified here. A failed add leaves only this log entry.
            ErrorLogger.log("Failed on adding aod items in mediaProvider, playlist=$playlist, path=$path")
        }
    }
}
