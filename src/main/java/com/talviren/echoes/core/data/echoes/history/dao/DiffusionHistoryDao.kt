/*
 * Room DAO for the diffusion_history table: it looks up one or several rows by diffusion_id and
 * writes rows with replacing inserts.
 */
package com.talviren.echoes.core.data.echoes.history.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory

@Dao
interface DiffusionHistoryDao {
    /**
     * LIMIT 1 caps the result at a single row; null comes back when nothing matches.
     */
    @Query("SELECT * FROM diffusion_history WHERE diffusion_id = :diffusionId LIMIT 1")
    fun getDiffusionHistory(diffusionId: String): DiffusionHistory?

    @Query("SELECT * FROM diffusion_history WHERE diffusion_id in (:diffusionIds)")
    fun getDiffusionHistoryList(diffusionIds: List<String>): List<DiffusionHistory>

    /**
     * REPLACE deletes a conflicting row before writing the new one; vararg lets one call write
     * several histories.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDiffusionHistory(vararg diffusionHistoryList: DiffusionHistory)
}
