package com.talviren.data.echoes.userprofil.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the user_profile_locale_prefs table: the local station chosen for a brand.
 */
@Entity(tableName = "user_profile_locale_prefs")
data class UserProfileLocalePrefDto(
    @PrimaryKey @ColumnInfo(name = "brand_id") val brandId: String,
    @ColumnInfo(name = "station_id") val stationId: String?,
)
