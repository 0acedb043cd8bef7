/*
 * Builds the car live home media items from the configured station ids, with the work passed to
 * runWithNetwork and an empty list given as its default. Each station becomes one of two items. A
 * station with live or web radio streams gets a browsable item for its brand lives. Any other
 * station gets a direct live item, and building that item also sets the player's playlist to that
 * station.
 */
package com.talviren.auto.presentation.viewmodels.livehome

import android.support.v4.media.MediaBrowserCompat
import com.talviren.domain.station.usecase.GetStationsByIdsSortedUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import fb.CarLiveHomeConfig
import fb.CarLiveHomeUiMapper
import javax.inject.Inject
import com.talviren.auto.domain.navigation.CarNavigationTarget
import ni.Station
import com.talviren.auto.domain.usecase.BuildCarUriUseCase
import sh.CarPlayer

class CarLiveHomeViewModel @Inject constructor(
    private val getStationsByIdsSortedUseCase: GetStationsByIdsSortedUseCase,
    private val buildCarUriUseCase: BuildCarUriUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val carLiveHomeUiMapper: CarLiveHomeUiMapper,
    private val carPlayer: CarPlayer,
    private val config: CarLiveHomeConfig
) {

    private fun Station.buildMediaItem(destination: CarNavigationTarget) =
        carLiveHomeUiMapper.toMediaItem(buildCarUriUseCase(destination), this)

    private suspend fun Station.getMediaItemForLive(destination: CarNavigationTarget): MediaBrowserCompat.MediaItem? =
        runCatching {
            // This runs once for each station without streams, in sorted order, so the player ends
            // up holding the last such station.
            carPlayer.setPlaylist(listOf(this))
            val uri = buildCarUriUseCase(destination)
            carLiveHomeUiMapper.toLiveMediaItem(
                uri = uri,
                station = this
            )
        }.getOrNull()

    // A station with live or web radio streams gets a browsable item instead of a direct live item
    private fun Station.hasItems(): Boolean {
        return streams.live.isNotEmpty() || streams.webRadios.isNotEmpty()
    }

    private suspend fun Station.getMediaItemForStationId(brandId: String): MediaBrowserCompat.MediaItem? {
        return if (hasItems()) {
            buildMediaItem(CarNavigationTarget.BrandLivesDestination(brandId, id))
        } else {
            getMediaItemForLive(CarNavigationTarget.LiveDestination(brandId, id))
        }
    }

    suspend fun start(brandId: String): List<MediaBrowserCompat.MediaItem> {
        // Both the stations and their item order come from getStationsByIdsSortedUseCase.
        return runWithNetworkUseCase.runWithNetwork(emptyList()) {
            getStationsByIdsSortedUseCase(config.stationIds()).mapNotNull { station ->
                station.getMediaItemForStationId(brandId)
            }
        }
    }
}
