/*
 * Checks a queue item against the playback state. Each function is true only when the item is the
 * active one and the state is paused, or playing or buffering respectively. A null state gives
 * false.
 */
package com.talviren.player.view.autobinder.extension

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

internal fun MediaSessionCompat.QueueItem.isPaused(playbackState: PlaybackStateCompat?): Boolean =
    playbackState?.let { state ->
        queueId == state.activeQueueItemId &&
                state.state == PlaybackStateCompat.STATE_PAUSED
    } ?: false

internal fun MediaSessionCompat.QueueItem.isPlayingOrBuffering(playbackState: PlaybackStateCompat?): Boolean =
    playbackState?.let { state ->
        queueId == state.activeQueueItemId && (
                state.state == PlaybackStateCompat.STATE_PLAYING ||
                        state.state == PlaybackStateCompat.STATE_BUFFERING
                )
    } ?: false
