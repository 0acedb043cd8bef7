/*
 * Starts the app's launch-time background work by handing each use case to the shared
 * AppCoroutineScope. The scope is injected and every job runs in it, so the jobs live as long as
 * that scope does. runStartupTasks only starts the jobs and is the single entry point.
 */
package app.startup

import app.usecase.AccountSynchronizer
import app.usecase.DownloadUseCase
import app.usecase.IncrementAppStartUseCase
import app.usecase.ListeningHistorySync
import app.usecase.ObservePlayerStateUseCase
import app.usecase.UpdateAutoPlayUseCase
import app.usecase.UpdatePlayerContentListUseCase
import kotlinx.coroutines.launch

internal class AppStartupTasks(
    private val coroutineScope: AppCoroutineScope,
    private val handleLegacyDownloadUseCase: DownloadUseCase,
    private val incrementAppStartUseCase: IncrementAppStartUseCase,
    private val observeAccountEventsUseCase: AccountSynchronizer,
    private val persistProgressRoutineUseCase: ListeningHistorySync,
    private val storePlayerLaunchUseCase: ObservePlayerStateUseCase,
    private val synchronizeAutoPlayOptionsUseCase: UpdateAutoPlayUseCase,
    private val updatePlayerContentListUseCase: UpdatePlayerContentListUseCase,
) {

    /**
     * Returns as soon as the seven coroutines are launched and awaits none of them, so each call
     * starts every job again.
     */
    fun runStartupTasks() {
        // Each call gets its own launch, so an observer that suspends indefinitely does not stop
        // the later jobs from starting.
        coroutineScope.launch {
            persistProgressRoutineUseCase.syncListeningHistory()
        }
        coroutineScope.launch {
            updatePlayerContentListUseCase.observeContentListChanges()
        }
        coroutineScope.launch {
            observeAccountEventsUseCase.observeAccountEvents()
        }
        coroutineScope.launch {
            storePlayerLaunchUseCase.observePlayerState()
        }
        coroutineScope.launch {
            handleLegacyDownloadUseCase.downloadAll()
        }
        coroutineScope.launch {
            incrementAppStartUseCase.handleAppStart()
        }
        coroutineScope.launch {
            synchronizeAutoPlayOptionsUseCase.updateAutoPlay()
        }
    }
}
