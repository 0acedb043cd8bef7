/*
 * Copies the player's buffered stream position, read fresh on each call, into the playback state
 * builder.
 */
package com.talviren.player.playback

import android.support.v4.media.session.PlaybackStateCompat

internal class PlaybackStateBufferedPositionAction(
    private val stateBuilder: PlaybackStateCompat.Builder,
    private val manager: PlayerManager
) : () -> Unit {
    override fun invoke() {
        stateBuilder.setBufferedPosition(manager.player.bufferedStreamPositionInMillis)
    }
}
