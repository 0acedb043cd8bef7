/*
 * Plays the media addressed by a media-browser id. It sets the player state, rebuilds the queue
 * from that id and records options from the id and extras. It then plays the current item or
 * reports MEDIA_NOT_FOUND_ERROR.
 */
package com.talviren.player.playback

import android.os.Bundle

import com.talviren.player.playback.model.options.PlayerMediaOptions

internal suspend fun PlayerManager.playFromMediaBrowserId(
    mediaBrowserId: String?,
    extras: Bundle?,
) {
    player.state = 1

    if (isCurrentItemInQueueAod()) {
        updatePlaybackState(1)
    }

    setQueueFromMediaBrowserId(mediaBrowserId)
    this.currentPlayerMediaOptions = PlayerMediaOptions.from(mediaBrowserId, extras)
    doIfCurrentQueueItemNotNull(PlayerErrorType.MEDIA_NOT_FOUND_ERROR, "Could not found and play media with mediaBrowserId:$mediaBrowserId") { mediaQueueItem ->
        playQueueItem(mediaQueueItem)
    }
}
