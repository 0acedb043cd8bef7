package com.talviren.echoes.core.data.echoes.userprofil.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation

/**
 * User locale preference stored into UserProfile Database.
 */
@Entity(tableName = "user_profile_locale_prefs")
data class UserProfileLocalePref(
    @PrimaryKey
    @ColumnInfo(name = "ref_brand")
    val refBrand: RefBrand,
    
    @ColumnInfo(name = "ref_station")
    val refStation: RefStation? = null
)
