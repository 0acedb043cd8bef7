/*
 * Gives stations as a synchronous emptiness check and single lookup, a flow of all stations, and
 * suspending list reads.
 */
package com.talviren.domain.station.repository

import com.talviren.domain.station.Station
import kotlinx.coroutines.flow.Flow

interface StationRepository {
    fun isEmpty(): Boolean

    fun observeAll(): Flow<List<Station>>

    fun getById(stationId: String): Station?

    suspend fun getByIds(ids: List<String>): List<Station>

    suspend fun getAll(): List<Station>
}
