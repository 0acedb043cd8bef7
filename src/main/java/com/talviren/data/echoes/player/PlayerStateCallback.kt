/*
 * Media controller callback that maps each non-null playback state, with the repository's
 * advertisement-playing check, into a Diffusion2 entity. It offers the entity to the producer
 * channel without suspending.
 */
package com.talviren.data.echoes.player

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.channels.ProducerScope
import player.PlayerStateEntity as Diffusion2

class PlayerStateCallback(
    private val channel: ProducerScope<Diffusion2>,
    private val repository: PlayerDataRepository,
) : MediaControllerCompat.Callback() {

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        // Null states are ignored and emit nothing.
        state?.let {
            channel.trySend(
                repository.playerStateEntityMapper.map(
                    state,
                    repository.checkAdvertisementPlaying(),
                ),
            )
        }
    }
}
