/*
 * Declares the stations reads. Room turns the non-suspend ones into blocking calls, the suspend
 * ones into coroutine queries, and the Flow one into a query re-run on table changes.
 */
package com.talviren.data.echoes.station

import androidx.room.Dao
import androidx.room.Query
import com.talviren.data.echoes.station.model.StationDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads of the stations table.
 */
@Dao
interface StationDao {
    @Query("SELECT COUNT(*) FROM stations")
    fun count(): Int

    @Query("SELECT * FROM stations")
    fun observeAll(): Flow<List<StationDto>>

    @Query("SELECT * FROM stations")
    suspend fun getAll(): List<StationDto>

    /**
     * id is the primary key, so at most one row matches.
     */
    @Query("SELECT * FROM stations WHERE id = :id")
    fun getById(id: String): StationDto?

    @Query("SELECT * FROM stations WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<String>): List<StationDto>
}
