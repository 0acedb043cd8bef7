/*
 * Starts a station's live stream. When the first item in the media provider is not this station's
 * media, the station's entry is removed and re-added before launching, so playback starts from the
 * live rather than a stored item. The launch is then tracked.
 */
package com.talviren.domain.player.usecase.live

import com.talviren.domain.player.provider.MediaProviderContract
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.player.tracker.PlayerLaunchLiveTracker
import com.talviren.domain.station.repository.StationRepository
import javax.inject.Inject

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
        // An unknown station id ends the call quietly, with no launch and no tracking.
        val station = stationRepository.getById(stationId) ?: return
        // Neither the removal nor the re-insertion result stops the launch; a failed removal only
        // skips the re-insertion.
        if (isPlayerDisplayAnotherStation(stationId)) {
            // remove from current db the station to start from live
            removeLiveFromPlayerDbUseCase(station.id)
                .onSuccess {
                    // Re-insert it in db
                    addDefaultLiveInPlayerDbUseCase(station)
                }
        }
        playerRepository.launchLive(station)
        playerLaunchLiveTracker(station)
    }

    private suspend fun isPlayerDisplayAnotherStation(stationId: String): Boolean {
        val currentMediaId = appRfPlayerMediaProvider.getFirstItemMediaId()
        // A provider with no first item (null) also counts as another station, so the entry is
        // reset in that case too.
        return if (currentMediaId != null && currentMediaId == appRfPlayerMediaProvider.getMediaIdForStation(stationId)) {
            false
        } else {
            true
        }
    }
}
