/*
 * Callback that turns a boolean flag into an add-to-playlist result and stores it in a shared
 * reference, which the caller reads afterwards.
 */
package com.talviren.data.echoes.player

import com.talviren.domain.player.model.AddedInPlaylistResult
import kotlin.jvm.internal.Ref

internal class AlreadyInPlaylistHandler(
    private val resultRef: Ref.ObjectRef<AddedInPlaylistResult?>,
) : (Boolean) -> Unit {

    override fun invoke(alreadyInPlaylist: Boolean) {
        // True gives ALREADY_IN_PLAYLIST and false gives ERROR, so this handler never writes
        // SUCCESS.
        resultRef.element =
            if (alreadyInPlaylist) {
                AddedInPlaylistResult.ALREADY_IN_PLAYLIST
            } else {
                AddedInPlaylistResult.ERROR
            }
    }
}
