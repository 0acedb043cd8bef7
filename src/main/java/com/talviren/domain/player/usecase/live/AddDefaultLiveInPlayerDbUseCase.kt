package com.talviren.domain.player.usecase.live

import javax.inject.Inject
import mediaprovider.MediaProviderContract
import station.Station

/**
 * Use case to add a default live to the app database.
 *
 */
class AddDefaultLiveInPlayerDbUseCase @Inject constructor(
    private val appRfPlayerMediaProvider: MediaProviderContract,
) {
    suspend operator fun invoke(station: Station) = runCatching {
        // Stations without a live stream are skipped and give a successful null result.
        station.takeIf { it.liveStream != null }?.let { appRfPlayerMediaProvider.addLive(it) }
    }
}
