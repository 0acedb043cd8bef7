package com.talviren.echoes.core.data.echoes.userprofil.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

/**
 * Recent listened station entity into UserProfile Database.
 */
@Entity(tableName = "user_profile_recent_listened_stations")
data class UserProfileRecentListenedStations(
    @PrimaryKey
    @ColumnInfo(name = "ref_station")
    val refStation: RefStation
)
