/*
 * Media controller callback that turns each non-null playback state into a PlayerStateChangedEvent
 * on the producer channel. It builds the event with the repository's mapper and its advertisement
 * check, then asks the repository to check the audio session.
 */
package com.talviren.data.echoes.player

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.domain.player.usecase.PlayerInitializeUseCase
import kotlinx.coroutines.channels.ProducerScope
import com.talviren.util.ErrorLogger

class PlayerObserverCallback(
    private val repository: PlayerDataRepository,
    private val channel: ProducerScope<PlayerInitializeUseCase.PlayerInitializeEvent>,
) : MediaControllerCompat.Callback() {

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        // This runs before the null check, so null states are still logged as state=null.
        ErrorLogger.log("state=${state?.state}")
        state?.let {
            // trySend never suspends the callback; if the channel is full or closed, the event is
            // dropped.
            channel.trySend(
                PlayerInitializeUseCase.PlayerInitializeEvent.PlayerStateChangedEvent(
                    repository.playerStateEntityMapper.map(
                        state,
                        repository.checkAdvertisementPlaying(),
                    ),
                ),
            )
            // This runs only for non-null states, after the event has been offered.
            repository.checkAudioSession()
        }
    }
}
