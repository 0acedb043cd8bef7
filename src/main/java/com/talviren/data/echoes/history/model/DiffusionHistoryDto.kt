package com.talviren.data.echoes.history.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the diffusion_history table (columns as in AppDatabase_Impl). Times are milliseconds.
 */
@Entity(tableName = "diffusion_history")
data class DiffusionHistoryDto(
    @PrimaryKey @ColumnInfo(name = "diffusion_id") val diffusionId: String,
    @ColumnInfo(name = "duration_ms") val durationMs: Long,
    @ColumnInfo(name = "progress_position_ms") val progressPositionMs: Long,
    @ColumnInfo(name = "updated_time_ms") val updatedTimeMs: Long,
    @ColumnInfo(name = "is_started") val isStarted: Boolean,
    @ColumnInfo(name = "is_finished") val isFinished: Boolean,
    @ColumnInfo(name = "is_removed_from_started_screen") val isRemovedFromStartedScreen: Boolean,
)
