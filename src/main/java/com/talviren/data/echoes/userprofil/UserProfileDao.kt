/*
 * Declares the Room queries over the user profile tables: weights per brand, per station and per
 * consume type, plus each brand's chosen local station. Single-key reads give null when no row
 * matches. The locale preference is a Flow, so collectors see later inserts. Only the consume-type
 * and multi-brand calls suspend; the others block their caller.
 */
package com.talviren.data.echoes.userprofil

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talviren.data.echoes.userprofil.model.UserProfileBrandWeightDto
import com.talviren.data.echoes.userprofil.model.UserProfileConsumeTypeWeightDto
import com.talviren.data.echoes.userprofil.model.UserProfileLocalePrefDto
import com.talviren.data.echoes.userprofil.model.UserProfileStationWeightDto
import com.talviren.domain.userprofile.model.ConsumeType
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes of the user_profile_* tables. Writes replace the row of the same key.
 */
@Dao
interface UserProfileDao {
    @Query("SELECT * FROM user_profile_brand_weights WHERE brand_id = :brandId")
    fun getBrandWeight(brandId: String): UserProfileBrandWeightDto?

    @Query("SELECT * FROM user_profile_brand_weights WHERE brand_id IN (:brandIds)")
    suspend fun getBrandWeightsByIds(brandIds: Collection<String>): List<UserProfileBrandWeightDto>

    /**
     * Returns one entry per id that has a stored weight; ids without one are simply absent, and
     * the order follows SQLite, not the argument.
     */
    @Query("SELECT * FROM user_profile_brand_weights WHERE brand_id IN (:brandIds)")
    suspend fun queryBrandWeights(brandIds: Collection<String>): List<UserProfileBrandWeightDto>

    /**
     * ConsumeType is bound as text through the database converters, so it only matches rows
     * written through the same converter.
     */
    @Query("SELECT * FROM user_profile_consume_type_weights WHERE consume_type = :type")
    suspend fun getConsumeTypeWeight(type: ConsumeType): UserProfileConsumeTypeWeightDto?

    @Query("SELECT * FROM user_profile_locale_prefs WHERE brand_id = :brandId")
    fun observeSelectedLocaleStationId(brandId: String): Flow<UserProfileLocalePrefDto?>

    /**
     * REPLACE removes the row holding the same key and inserts the new one, so repeated calls
     * leave one row per key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBrandWeight(weight: UserProfileBrandWeightDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConsumeTypeWeights(weight: UserProfileConsumeTypeWeightDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalePreference(localePreference: UserProfileLocalePrefDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStationWeight(weight: UserProfileStationWeightDto)
}
