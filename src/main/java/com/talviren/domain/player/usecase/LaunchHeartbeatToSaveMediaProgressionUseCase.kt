/*
 * Runs a background loop while the player is playing that repeatedly reads the current player
 * state and saves it to the diffusion history, and stops that loop on any non-playing state. The
 * heartbeatJob field is the only state kept between invoke calls.
 */
package com.talviren.domain.player.usecase

import diffusionhistory.UpdateDiffusionHistoryUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import playerstate.PlayerState
import playerstate.isPlaying

class LaunchHeartbeatToSaveMediaProgressionUseCase @Inject constructor(
    private val getPlayerStateUseCase: GetPlayerStateUseCase,
    private val updateDiffusionHistoryUseCase: UpdateDiffusionHistoryUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {
    private var heartbeatJob: Job? = null

    operator fun invoke(
        state: PlayerState,
    ) {
        when {
            state.isPlaying -> {
                // A playing state that arrives while a loop already exists launches nothing, so a
                // second loop is not started.
                if (heartbeatJob == null) {
                    // Periodically saves the current player state while playing
                    heartbeatJob = CoroutineScope(coroutineDispatcherProvider.io).launch {
                        while (true) {
                            // A null player state skips this save, but the loop still waits and
                            // tries again.
                            getPlayerStateUseCase()?.let { updateDiffusionHistoryUseCase(it) }
                            delay(heartbeatIntervalMillis())
                        }
                    }
                }
            }

            else -> {
                heartbeatJob?.cancel()
                // Clearing the field lets the next playing state launch a fresh loop.
                heartbeatJob = null
            }
        }
    }
}
