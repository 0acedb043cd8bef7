/*
 * Turns station DTOs into domain Station objects by pairing each one with its brand and passing
 * both, plus a night-mode flag, to StationDtoMapper. mapStations reads night mode once per batch
 * and drops stations with no matching brand; map does this for each emitted station list.
 */
package com.talviren.data.echoes.station.mapper

import com.talviren.data.echoes.brand.model.BrandDto
import com.talviren.data.echoes.station.model.StationDto
import com.talviren.domain.nightmode.NightModeProvider
import com.talviren.domain.station.Station
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

class StationEntityMapper @Inject constructor(
    private val stationDtoMapper: StationDtoMapper,
    private val nightModeProvider: NightModeProvider,
) {

    fun mapStations(stations: List<StationDto>, brands: List<BrandDto>): List<Station> {
        // Read once so every station in this batch uses the same night-mode value.
        val isNightModeOn = nightModeProvider.isNightMode()
        return stations.mapNotNull {
            // Stations whose brandId matches no brand are left out, so 3 stations with one unknown
            // brandId give 2 results.
            val brand = brands.find { brand -> it.brandId == brand.id }
            brand?.let { dto -> mapStation(it, dto, isNightModeOn) }
        }
    }

    fun map(
        stations: Flow<List<StationDto>>,
        brands: Flow<List<BrandDto>>,
    ): Flow<List<Station>> = stations.mapNotNull { mapStations(it, brands.first()) }

    fun mapStation(
        station: StationDto,
        brand: BrandDto,
        isNightModeOn: Boolean? = null,
    ): Station = stationDtoMapper.map(station, brand, isNightModeOn ?: nightModeProvider.isNightMode())
}
