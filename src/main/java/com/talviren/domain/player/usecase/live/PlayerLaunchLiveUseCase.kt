package com.talviren.domain.player.usecase.live

import com.talviren.domain.player.tracker.PlayerLaunchLiveTracker
import javax.inject.Inject
import mediaprovider.MediaProviderContract
import player.PlayerRepository
import stationdata.StationRepository

/**
 * Use case to launch a live.
 *
 */
class PlayerLaunchLiveUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val playerLaunchLiveTracker: PlayerLaunchLiveTracker,
    private val stationRepository: StationRepository,
    private val appRfPlayerMediaProvider: MediaProviderContract,
    private val removeLiveFromPlayerDbUseCase: RemoveLiveFromPlayerDbUseCase,
    private val addDefaultLiveInPlayerDbUseCase: AddDefaultLiveInPlayerDbUseCase,
) {

    suspend operator fun invoke(stationId: String) {
        // An unknown station id returns quietly: nothing is played or tracked.
        val station = stationRepository.getStation(stationId) ?: return
        // The live entry is re-inserted only when the player is not already on this station. If
        // removal fails, the re-insert is skipped, but playback still goes ahead.
        if (isPlayerDisplayAnotherStation(stationId)) {
            // remove from current db the station to start from live
            removeLiveFromPlayerDbUseCase.removeLiveFromDb(station.id)
                .onSuccess {
                    // Re-insert it in db
                    addDefaultLiveInPlayerDbUseCase(station)
                }
        }
        playerRepository.playStation(station)
        playerLaunchLiveTracker.trackLaunch(station)
    }

    private suspend fun isPlayerDisplayAnotherStation(stationId: String): Boolean {
        val currentMediaId = appRfPlayerMediaProvider.currentMediaId()
        // A null current media id counts as another station.
        return if (currentMediaId != null && currentMediaId == appRfPlayerMediaProvider.toMediaId(stationId)) {
            false
        } else {
            true
        }
    }
}
