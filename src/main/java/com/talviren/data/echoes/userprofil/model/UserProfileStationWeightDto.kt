package com.talviren.data.echoes.userprofil.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the user_profile_station_weights table.
 */
@Entity(tableName = "user_profile_station_weights")
data class UserProfileStationWeightDto(
    @PrimaryKey @ColumnInfo(name = "station_id") val stationId: String,
    @ColumnInfo(name = "weight") val weight: Float,
)
