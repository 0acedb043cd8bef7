/*
 * Looks up the station for a live destination, makes it the player's only playlist entry and
 * returns it as one media item; any failure, including a missing station, gives an empty list.
 */
package com.talviren.auto.presentation.viewmodels.live

import android.support.v4.media.MediaBrowserCompat
import eb.CarLiveUiMapper
import javax.inject.Inject
import com.talviren.auto.domain.navigation.CarNavigationTarget
import com.talviren.domain.station.GetStationByIdUseCase
import sh.CarPlayer

class CarLiveViewModel @Inject constructor(
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val carLiveUiMapper: CarLiveUiMapper,
    private val carPlayer: CarPlayer
) {

    suspend fun start(destination: CarNavigationTarget.LiveDestination): List<MediaBrowserCompat.MediaItem> {
        return runCatching {
            // requireNotNull turns a missing station into a failure before the player is touched,
            // so runCatching returns an empty list.
            val station = requireNotNull(getStationByIdUseCase(destination.stationId))
            carPlayer.setPlaylist(listOf(station))
            listOf(carLiveUiMapper.toMediaItem(destination.brandId, station))
        }.getOrElse { emptyList() }
    }
}
