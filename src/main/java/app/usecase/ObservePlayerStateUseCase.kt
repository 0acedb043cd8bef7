/*
 * Waits for the first player-state update, then turns the player-launch modifier on or off
 * depending on whether playback is both running and live.
 */
package app.usecase

import kotlinx.coroutines.flow.take
import app.repository.PlaybackRepository
import app.repository.PlayerStateUpdatesRepository

class ObservePlayerStateUseCase(
    private val playerStateUpdatesRepository: PlayerStateUpdatesRepository,
    private val setPlayerLaunchedUseCase: PlayerLaunchModifierUpdater,
    private val isPlayerStatePlaybackUseCase: PlayerStateChecker,
    private val playerPlaybackRepository: PlaybackRepository,
) {

    /**
     * take(1) stops collecting after one emission, so this suspends until the first update and
     * then returns; the emitted value is ignored and state is read again from the checkers.
     */
    suspend fun observePlayerState(): Result<Unit> = runCatching {
        playerStateUpdatesRepository.observePlayerState()
            .take(1)
            .collect {
            setPlayerLaunchedUseCase.setPlayerLaunchModifierEnabled(isPlayerPlaying())
        }
    }

    /**
     * && short-circuits, so isPlayingLive is called only while playing.
     */
    private fun isPlayerPlaying() = isPlayerStatePlaybackUseCase.isPlaying() && playerPlaybackRepository.isPlayingLive()
}
