package com.talviren.echoes.core.data.echoes.userprofil.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

/**
 * Weight of a Station stored into UserProfile Database.
 */
@Entity(tableName = "user_profile_station_weights")
data class UserProfileStationWeight(
    @PrimaryKey
    @ColumnInfo(name = "ref_station")
    val refStation: RefStation,
    
    @ColumnInfo(name = "weight")
    val weight: Float = 0F
)
