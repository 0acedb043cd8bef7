/*
 * Forwards station reads to the injected StationDao without mapping, keeping its blocking,
 * suspending and Flow shapes.
 */
package com.talviren.data.echoes.station

import com.talviren.data.echoes.station.model.StationDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The stations stored on the device.
 */
class LocalStationDatastore @Inject constructor(
    private val stationDao: StationDao,
) {
    /**
     * Blocks the caller on a COUNT query and is true as soon as one row exists.
     */
    fun hasStations(): Boolean = stationDao.count() > 0

    fun observeAll(): Flow<List<StationDto>> = stationDao.observeAll()

    fun getById(stationId: String): StationDto? = stationDao.getById(stationId)

    suspend fun getByIds(ids: List<String>): List<StationDto> = stationDao.getByIds(ids)

    suspend fun getAll(): List<StationDto> = stationDao.getAll()
}
