/*
 * Turns stored station records and their brand records into domain Station objects for the
 * StationRepository contract. Each read joins the two local datastores through
 * StationEntityMapper, one station lookup with its brand or lists checked against every brand. Any
 * failure is wrapped in DataException, reported to AnalyticManager as non-fatal, and replaced with
 * an empty flow, an empty list or null, so callers never see the exception.
 */
package com.talviren.data.echoes.station

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.data.echoes.station.mapper.StationEntityMapper
import com.talviren.domain.exception.DataException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station
import com.talviren.data.echoes.brand.LocalBrandDataStore

class StationDataRepository @Inject constructor(
    private val localStationDatastore: LocalStationDatastore,
    private val localBrandDataStore: LocalBrandDataStore,
    private val stationEntityMapper: StationEntityMapper,
    private val analyticManager: AnalyticManager,
) : StationRepository {

    /**
     * True when the station datastore reports that it holds no stations, no matter what the brand
     * datastore holds.
     */
    override fun isEmpty(): Boolean = !localStationDatastore.hasStations()

    override fun observeAll(): Flow<List<Station>> {
        // runCatching covers only the synchronous call that builds the Flow, so errors raised
        // later while a collector reads it are not caught or tracked here.
        return runCatching {
            stationEntityMapper.map(
                localStationDatastore.observeAll(),
                localBrandDataStore.observeAll(),
            )
        }.onFailure { exception ->
            analyticManager.trackNonFatalException(DataException(exception))
        }.getOrDefault(emptyFlow())
    }

    override fun getById(stationId: String): Station? {
        return runCatching {
            // Yields null if the id is unknown, if the station's brandId has no stored brand, or
            // on any failure, so a station is never returned without its brand.
            localStationDatastore.getById(stationId)?.let { stationDto ->
                localBrandDataStore.getById(stationDto.brandId)?.let { brandDto ->
                    stationEntityMapper.mapStation(stationDto, brandDto)
                }
            }
        }.onFailure { exception ->
            analyticManager.trackNonFatalException(DataException(exception))
        }.getOrNull()
    }

    override suspend fun getByIds(ids: List<String>): List<Station> {
        return runCatching {
            // All brands are passed rather than only the matching ones, leaving the pairing to the
            // mapper; on failure an empty list comes back, the same as when no id matches.
            stationEntityMapper.mapStations(
                localStationDatastore.getByIds(ids),
                localBrandDataStore.getAll(),
            )
        }.onFailure { exception ->
            analyticManager.trackNonFatalException(DataException(exception))
        }.getOrDefault(emptyList())
    }

    override suspend fun getAll(): List<Station> {
        return runCatching {
            stationEntityMapper.mapStations(
                localStationDatastore.getAll(),
                localBrandDataStore.getAll(),
            )
        }.onFailure { exception ->
            analyticManager.trackNonFatalException(DataException(exception))
        }.getOrDefault(emptyList())
    }
}
