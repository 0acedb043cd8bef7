/*
 * Wraps the user profile DAO with reads and writes for brand, consume-type and station weights and
 * for the station selected per brand. Most single-value calls turn SQLiteException and
 * IllegalArgumentException into a DataException that carries the original message and cause, so
 * callers handle one error type. getBrandWeights instead logs the failure and returns an empty
 * list. queryBrandWeights and the locale flow pass DAO errors through unchanged.
 */
package com.talviren.data.echoes.userprofil

import android.database.sqlite.SQLiteException
import com.talviren.domain.exception.DataException
import com.talviren.domain.userprofile.model.ConsumeType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.talviren.util.ErrorLogger
import com.talviren.data.echoes.userprofil.model.UserProfileBrandWeightDto
import com.talviren.data.echoes.userprofil.model.UserProfileConsumeTypeWeightDto
import com.talviren.data.echoes.userprofil.model.UserProfileLocalePrefDto
import com.talviren.data.echoes.userprofil.model.UserProfileStationWeightDto

class AppRFUserProfileDatastore @Inject constructor(
    private val userProfileDao: UserProfileDao,
) {
    // -1 is returned when no weight is stored
    fun getBrandWeight(brandId: String): Float {
        try {
            // The elvis fallback applies only when the DAO returns no row, so a stored weight of 0
            // comes back as 0 and stays distinct from the missing marker.
            return userProfileDao.getBrandWeight(brandId)?.weight ?: -1.0f
        } catch (sqle: SQLiteException) {
            throw DataException(message = "Error when trying to get brand weight: ${sqle.message}", sqle)
        } catch (iae: IllegalArgumentException) {
            throw DataException(message = "Error when trying to get brand weight: ${iae.message}", iae)
        }
    }

    /**
     * Unlike the single-value reads, failures here are logged with the requested ids and turned
     * into an empty list, so a caller cannot tell a database error from having no stored weights.
     */
    suspend fun getBrandWeights(brandIds: Collection<String>): List<UserProfileBrandWeightDto> {
        try {
            return userProfileDao.getBrandWeightsByIds(brandIds)
        } catch (sqle: SQLiteException) {
            ErrorLogger.log("getBrandWeights for brandIds = $brandIds", sqle)
            return emptyList()
        } catch (iae: IllegalArgumentException) {
            ErrorLogger.log("getBrandWeights for brandIds = $brandIds", iae)
            return emptyList()
        }
    }

    suspend fun getConsumeTypeWeight(type: ConsumeType): Float {
        try {
            // Uses the same -1 convention as getBrandWeight when the consume type has no stored
            // weight.
            return userProfileDao.getConsumeTypeWeight(type)?.weight
                ?: -1.0f
        } catch (sqle: SQLiteException) {
            throw DataException(message = "Error when trying to get conso type weight: ${sqle.message}", sqle)
        } catch (iae: IllegalArgumentException) {
            throw DataException(message = "Error when trying to get conso type weight: ${iae.message}", iae)
        }
    }

    fun getSelectedLocaleStationIdAsFlow(brandId: String): Flow<String?> {
        // Emits the station id for the brand each time the observed preference changes, or null
        // while no preference exists for that brand; errors are not wrapped into DataException
        // here.
        return userProfileDao.observeSelectedLocaleStationId(brandId)
            .map { localePreference ->
                localePreference?.stationId
            }
    }

    suspend fun queryBrandWeights(brandIds: Collection<String>): List<UserProfileBrandWeightDto> {
        // There is no try/catch here, so DAO exceptions reach the caller unchanged, even though
        // getBrandWeights returns the same DTO type and swallows them.
        return userProfileDao.queryBrandWeights(brandIds)
    }

    fun setBrandWeight(brandId: String, weight: Float) {
        try {
            userProfileDao.insertBrandWeight(UserProfileBrandWeightDto(brandId, weight))
        } catch (sqle: SQLiteException) {
            throw DataException(message = "Error when trying to store brand weight: ${sqle.message}", sqle)
        } catch (iae: IllegalArgumentException) {
            throw DataException(message = "Error when trying to store brand weight: ${iae.message}", iae)
        }
    }

    suspend fun storeConsumeTypeWeight(type: ConsumeType, weight: Float) {
        try {
            userProfileDao.insertConsumeTypeWeights(UserProfileConsumeTypeWeightDto(type, weight))
        } catch (sqle: SQLiteException) {
            throw DataException(message = "Error when trying to store conso type weight: ${sqle.message}", sqle)
        } catch (iae: IllegalArgumentException) {
            throw DataException(message = "Error when trying to store conso type weight: ${iae.message}", iae)
        }
    }

    /**
     * Stores the brand paired with its chosen station; getSelectedLocaleStationIdAsFlow reads this
     * back per brand.
     */
    fun setSelectedLocaleStationId(brandId: String, stationId: String) {
        try {
            userProfileDao.insertLocalePreference(
                UserProfileLocalePrefDto(
                    brandId = brandId,
                    stationId = stationId,
                ),
            )
        } catch (sqle: SQLiteException) {
            throw DataException(message = "Error when trying to store User locale pref: ${sqle.message}", sqle)
        } catch (iae: IllegalArgumentException) {
            throw DataException(message = "Error when trying to store User locale pref: ${iae.message}", iae)
        }
    }

    /**
     * Station weights are only written by this class; it offers no matching read.
     */
    fun setStationWeight(stationId: String, weight: Float) {
        try {
            userProfileDao.insertStationWeight(UserProfileStationWeightDto(stationId, weight))
        } catch (sqle: SQLiteException) {
            throw DataException(message = "Error when trying to store station weight: ${sqle.message}", sqle)
        } catch (iae: IllegalArgumentException) {
            throw DataException(message = "Error when trying to store station weight: ${iae.message}", iae)
        }
    }
}
