/*
 * Picks between stopping and launching a station's live from the player state and the head of the
 * queue.
 */
package com.talviren.domain.player.usecase.live

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.domain.player.provider.MediaProviderContract
import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject

/**
 * Stops the station's live when the player is playing it, else launches it.
 */
class PlayerToggleLiveUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val mediaProvider: MediaProviderContract,
    private val playerLaunchLiveUseCase: PlayerLaunchLiveUseCase,
    private val playerStopLiveUseCase: PlayerStopLiveUseCase,
) {
    suspend operator fun invoke(stationId: String) {
        // A null state, whether the player is not connected or the repository keeps its default,
        // counts as not playing.
        val isPlaying = playerRepository.getPlayerState()?.state == PlaybackStateCompat.STATE_PLAYING
        // Both conditions must hold: a paused player, or one playing station A when B is toggled,
        // launches B rather than stopping anything.
        if (isPlaying && mediaProvider.getFirstItemMediaId() == mediaProvider.getMediaIdForStation(stationId)) {
            playerStopLiveUseCase()
        } else {
            playerLaunchLiveUseCase(stationId)
        }
    }
}
