/*
 * Declares the playback-history reads: one row looked up by its diffusion id, which the parameter
 * calls expressionId, and a Flow over the whole table.
 */
package com.talviren.data.echoes.history

import androidx.room.Dao
import androidx.room.Query
import com.talviren.data.echoes.history.model.DiffusionHistoryDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads of the diffusion_history table.
 */
@Dao
interface DiffusionHistoryDao {
    @Query("SELECT * FROM diffusion_history WHERE diffusion_id = :expressionId")
    fun getByExpressionId(expressionId: String): DiffusionHistoryDto?

    @Query("SELECT * FROM diffusion_history")
    fun observeAll(): Flow<List<DiffusionHistoryDto>>
}
