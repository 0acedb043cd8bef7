/*
 * Builds the list of stations shown under a brand in the car UI. start looks up the brand station
 * and loads its ordered stations, from the Bleu locale list when the brand is Bleu or from the web
 * radio list otherwise. It hands that list to the car player, then maps each station to a media
 * item whose URI points to a live destination for that station. Stations that fail to map are
 * dropped.
 */
package com.talviren.auto.presentation.viewmodels.brandlives

import android.support.v4.media.MediaBrowserCompat.MediaItem
import com.talviren.auto.domain.model.GroupType
import com.talviren.domain.userprofile.usecase.GetOrderedBleuLocaleStationsUseCase
import com.talviren.domain.userprofile.usecase.GetOrderedWebRadioStationsUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import javax.inject.Inject
import fb.CarLiveHomeUiMapper
import com.talviren.auto.domain.navigation.CarNavigationTarget.BrandLivesDestination
import com.talviren.auto.domain.navigation.CarNavigationTarget.LiveDestination
import ni.Station
import oi.BleuStationChecker
import oi.GetStationByIdUseCase
import com.talviren.auto.domain.usecase.BuildCarUriUseCase
import sh.CarPlayer
import zi.BleuLocaleStationSelector

class CarBrandLivesViewModel @Inject constructor(
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val buildCarUriUseCase: BuildCarUriUseCase,
    private val isBleuStationUseCase: BleuStationChecker,
    private val getBleuLocaleSelectedStationIdUseCase: BleuLocaleStationSelector,
    private val getCarOrderedWebRadioStationsUseCase: GetOrderedWebRadioStationsUseCase,
    private val getCarOrderedBleuLocaleStationsUseCase: GetOrderedBleuLocaleStationsUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val carLiveHomeUiMapper: CarLiveHomeUiMapper,
    private val carPlayer: CarPlayer,
) {
    /**
     * Returns the brand live stations for a given brand.
     * @param destination It must be a BrandLivesDestination
     * @return a list of MediaBrowserCompat.MediaItem
     */
    suspend fun start(destination: BrandLivesDestination): List<MediaItem> =
        runWithNetworkUseCase.runWithNetwork(emptyList()) {
            // requireNotNull throws IllegalArgumentException when no station matches the
            // destination's stationId, so an unknown brand never reaches loadStations.
            val currentBrand = requireNotNull(getStationByIdUseCase.execute(destination.stationId))

            val stations = loadStations(currentBrand)
            // The player gets the full loaded list, including stations that mapToMediaItem later
            // drops, so it can hold more stations than the returned items.
            carPlayer.display(stations)

            // index counts positions in the loaded list, not in the result. If the first station
            // fails to map, no other station takes its place as first, so no item is Selected.
            stations.mapIndexedNotNull { index, station ->
                val groupType = getGroupType(station, index == 0)
                mapToMediaItem(destination, station, groupType)
            }
        }

    /**
     * The group type of a station in the list.
     * Only Bleu stations get a selected or not-selected group.
     */
    private suspend fun getGroupType(station: Station, isFirst: Boolean): GroupType {
        val isBleuStation = isBleuStationUseCase.isBleu(station.brand.stationId!!)
        val selectedStationId = getBleuLocaleSelectedStationIdUseCase.get(station.brand.id)
        val isSelected = selectedStationId == station.id
        return when {
            !isBleuStation -> GroupType.None
            // Selected needs all three conditions: a Bleu station, the brand's chosen locale
            // station, and index 0. The same chosen station at index 2 gets NotSelected.
            isBleuStation && isSelected && isFirst -> GroupType.Selected
            else -> GroupType.NotSelected
        }
    }

    /**
     * Gets the ordered stations to display.
     * @param brand The main brand station
     */
    private suspend fun loadStations(brand: Station): List<Station> {
        return if (isBleuStationUseCase.isBleu(brand.id)) {
            getCarOrderedBleuLocaleStationsUseCase.execute(brand)
        } else {
            getCarOrderedWebRadioStationsUseCase.execute(brand)
        }
    }

    /**
     * Transform the domain object in the media item for the car UI, or null if that fails
     */
    private suspend fun mapToMediaItem(
        destination: BrandLivesDestination,
        domain: Station,
        groupType: GroupType,
    ): MediaItem? {
        // Keeps the brand-lives destination's id and swaps in this station's id, so the item's URI
        // targets a LiveDestination for this station.
        val liveDestination = LiveDestination(
            destination.id,
            stationId = domain.id,
        )
        // Any exception from building the URI or mapping becomes null, which mapIndexedNotNull in
        // start then skips.
        return runCatching {
            val liveUri = buildCarUriUseCase.build(liveDestination)
            carLiveHomeUiMapper.mapToMediaItem(
                liveUri,
                station = domain,
                groupType = groupType,
            )
        }.getOrNull()
    }
}
