/*
 * Starts the player's background work when a session begins. initSession first restarts the two
 * long-lived jobs in playerScope. It then launches two one-off I/O tasks in the given session
 * scope, one to swap downloads to offline and one to update the player's shows.
 */
package com.talviren.radio.talviren.android.application.initializers

import com.talviren.domain.download.usecase.SwapDownloadsToOfflineUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase
import com.talviren.domain.player.usecase.UpdatePlayerShowsUseCase
import com.talviren.domain.player.usecase.live.ProvideNordeNorDataUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerInitializer @Inject constructor(
    private val swapDownloadsToOfflineUseCase: SwapDownloadsToOfflineUseCase,
    private val playerInitializeUseCase: PlayerInitializeUseCase,
    private val provideNordeNorDataUseCase: ProvideNordeNorDataUseCase,
    private val updatePlayerShowsUseCase: UpdatePlayerShowsUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
    private val playerScope: CoroutineScope,
) {

    /**
     * These jobs are held so that a repeated initSession cancels the previous run before launching
     * a new one. They are null until the first call.
     */
    private var initializeJob: Job? = null
    private var nordeNorDataJob: Job? = null

    private fun initPlayerScopeJobs() {
        initializeJob?.cancel()
        initializeJob = playerScope.launch {
            playerInitializeUseCase.exec()
        }

        nordeNorDataJob?.cancel()
        nordeNorDataJob = playerScope.launch {
            provideNordeNorDataUseCase()
        }
    }

    fun initSession(sessionScope: CoroutineScope) {
        initPlayerScopeJobs()
        // The two session tasks run concurrently and are not awaited. Cancelling sessionScope
        // stops them, but the playerScope jobs are not its children and keep running.
        sessionScope.launch(dispatchers.io) {
            swapDownloadsToOfflineUseCase()
        }
        sessionScope.launch(dispatchers.io) {
            updatePlayerShowsUseCase.updatePlayerShows()
        }
    }
}
