package com.talviren.data.echoes.userprofil.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talviren.domain.userprofile.model.ConsumeType

/**
 * A row of the user_profile_consume_type_weights table. The type is stored by name through
 * DatabaseConverters.
 */
@Entity(tableName = "user_profile_consume_type_weights")
data class UserProfileConsumeTypeWeightDto(
    @PrimaryKey @ColumnInfo(name = "consume_type") val consumeType: ConsumeType,
    @ColumnInfo(name = "weight") val weight: Float,
)
