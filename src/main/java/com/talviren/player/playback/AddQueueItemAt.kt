/*
 * Passes a media description and its target index to the media provider's add-queue-item handler.
 */
package com.talviren.player.playback

import android.support.v4.media.MediaDescriptionCompat

internal suspend fun PlayerManager.addQueueItemAt(
    mediaDescriptionCompat: MediaDescriptionCompat,
    index: Int
) {
    mediaProvider.onAddQueueItem(mediaDescriptionCompat, index);
}
