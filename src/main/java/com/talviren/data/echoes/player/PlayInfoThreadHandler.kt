/*
 * Receives a success flag and a path; on success, asks the controller to play the media id formed
 * by putting the path before the item's media id.
 */
package com.talviren.data.echoes.player

import android.support.v4.media.session.MediaControllerCompat
import com.talviren.player.provider.implementation.model.PlayableItem

internal class PlayInfoThreadHandler(
    private val controller: MediaControllerCompat,
    private val item: PlayableItem,
) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, path: String?) {
        // If success is false playback is skipped.
        if (!success) return
        controller.transportControls.playFromMediaId(path + item.mediaId, null)
    }
}
