package com.talviren.echoes.core.data.echoes.history.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *
 * DiffusionHistory entity.
 *
 */
@Parcelize
@Entity(tableName = "diffusion_history")
data class DiffusionHistory(

        // Diffusion id
        @PrimaryKey
        @ColumnInfo(name = "diffusion_id")
        val diffusionId: String,

        // Duration
        @ColumnInfo(name = "duration_ms")
        val durationInMillis: Long,

        // Progress position
        @ColumnInfo(name = "progress_position_ms")
        val progressPositionInMillis: Long = 0L,

        // Creation time (timestamp ms)
        @ColumnInfo(name = "creation_time")
        val creationTime: Long = System.currentTimeMillis(),

        // Has been completed
        @ColumnInfo(name = "has_been_completed")
        val hasBeenCompleted: Boolean = false) : Parcelable
