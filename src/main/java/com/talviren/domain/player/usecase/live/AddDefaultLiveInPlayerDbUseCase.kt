package com.talviren.domain.player.usecase.live

import com.talviren.domain.player.provider.MediaProviderContract
import com.talviren.domain.station.Station
import javax.inject.Inject

/**
 * Use case to add a default live to the app database.
 *
 */
class AddDefaultLiveInPlayerDbUseCase @Inject constructor(
    private val appRfPlayerMediaProvider: MediaProviderContract,
) {
    suspend operator fun invoke(station: Station) = runCatching {
        // Stations without a live stream are skipped and give a successful null result.
        station.takeIf { it.liveStream != null }?.let { appRfPlayerMediaProvider.createOrUpdateItem(it) }
    }
}
