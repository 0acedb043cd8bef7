/*
 * Forwards a queue-item removal request to mediaProvider without any checks.
 */
package com.talviren.player.playback

import android.support.v4.media.MediaDescriptionCompat

internal suspend fun PlayerManager.removeQueueItem(description: MediaDescriptionCompat) {
    mediaProvider.onRemoveQueueItem(description)
}
