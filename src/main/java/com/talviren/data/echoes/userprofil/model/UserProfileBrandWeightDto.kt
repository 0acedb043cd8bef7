package com.talviren.data.echoes.userprofil.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the user_profile_brand_weights table.
 */
@Entity(tableName = "user_profile_brand_weights")
data class UserProfileBrandWeightDto(
    @PrimaryKey @ColumnInfo(name = "brand_id") val brandId: String,
    @ColumnInfo(name = "weight") val weight: Float,
)
