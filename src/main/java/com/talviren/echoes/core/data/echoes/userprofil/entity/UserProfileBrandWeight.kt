package com.talviren.echoes.core.data.echoes.userprofil.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand

/**
 * Weight of a Brand stored into UserProfile Database.
 */
@Entity(tableName = "user_profile_brand_weights")
data class UserProfileBrandWeight(
    @PrimaryKey
    @ColumnInfo(name = "ref_brand")
    val refBrand: RefBrand,
    
    @ColumnInfo(name = "weight")
    val weight: Float = 0F
)
