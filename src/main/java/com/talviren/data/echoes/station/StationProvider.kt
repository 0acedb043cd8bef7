/*
 * Builds a single Station for a nullable id on the IO dispatcher, joining the stored station with
 * its brand and the current night-mode flag through StationDtoMapper. Missing ids, unknown
 * stations, a DataException from the station lookup and a missing brand all end in null.
 */
package com.talviren.data.echoes.station

import com.talviren.util.ErrorLogger
import com.talviren.domain.exception.DataException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talviren.domain.station.Station
import com.talviren.domain.nightmode.NightModeProvider
import com.talviren.data.echoes.brand.LocalBrandDataStore
import com.talviren.data.echoes.station.mapper.StationDtoMapper

class StationProvider @Inject constructor(
    val localStationDatastore: LocalStationDatastore,
    private val localBrandDataStore: LocalBrandDataStore,
    private val nightModeProvider: NightModeProvider,
    private val stationDtoMapper: StationDtoMapper,
) {

    suspend fun buildStationEntity(stationId: String?): Station? {
        return withContext(Dispatchers.IO) {
            // A null id returns at once, before any datastore read.
            if (stationId == null) return@withContext null

            // Only DataException is caught and logged at debug level; any other exception from the
            // lookup reaches the caller.
            val station = try {
                localStationDatastore.getById(stationId)
            } catch (e: DataException) {
                ErrorLogger.debug("Cannot build station : ${e.message}")
                null
            }

            if (station == null) return@withContext null
            // Night mode is read each time a station is built, so the result reflects the mode at
            // that moment; with no matching brand the whole result is null.
            localBrandDataStore.getById(station.brandId)?.let {
                stationDtoMapper.map(
                    station,
                    it,
                    nightModeProvider.isNightMode(),
                )
            }
        }
    }
}
