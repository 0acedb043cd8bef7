/*
 * Hands a media description to the media provider's add-queue-item handler, with no index.
 */
package com.talviren.player.playback

import android.support.v4.media.MediaDescriptionCompat

internal fun PlayerManager.addMediaDescription(mediaDescriptionCompat: MediaDescriptionCompat) {
    mediaProvider.onAddQueueItem(mediaDescriptionCompat)
}
