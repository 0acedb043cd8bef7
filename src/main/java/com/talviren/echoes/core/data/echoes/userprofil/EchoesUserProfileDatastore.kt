package com.talviren.echoes.core.data.echoes.userprofil

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.userprofil.dao.UserProfileDao
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileBrandWeight
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileLocalePref
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileRecentListenedStations
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileStationWeight
import com.talviren.echoes.core.data.exception.DataException

import javax.inject.Inject

/**
 * Handle user profile datas.
 */
class EchoesUserProfileDatastore @Inject constructor(private val userProfileDao: UserProfileDao) {
    
    private val LOG_TAG = EchoesUserProfileDatastore::class.java.simpleName
    
    /**
     * Get the user locale refStation pref for a brand.
     * return null, if user don't have any locale for this brand.
     */
    @Throws(DataException::class)
    fun getUserLocalePref(refBrand: RefBrand): RefStation? {
        return try {
            // A stored row may hold a null refStation, so null means either no row for the brand
            // or a row without a station.
            userProfileDao.getLocalePrefByBrand(refBrand)?.refStation
        } catch (e: Exception) {
            // Any DAO failure is wrapped in DataException with the cause kept, so callers handle
            // one exception type.
            throw DataException("Error when trying to get User locale pref: ${e.message}", e)
        }
    }
    
    /**
     * store the user locale refStation pref for a brand.
     */
    @Throws(DataException::class)
    fun storeUserLocalePref(refBrand: RefBrand, refStation: RefStation) {
        // Insert uses REPLACE on the refBrand key, so a new preference overwrites the old one.
        try {
            userProfileDao.insertLocalePref(UserProfileLocalePref(refBrand, refStation))
        } catch (e: Exception) {
            throw DataException("Error when trying to store User locale pref: ${e.message}", e)
        }
    }
    
    /**
     * return the weight of a brand.
     * return -1F if there is no weight stored in database.
     */
    @Throws(DataException::class)
    fun getBrandWeight(refBrand: RefBrand): Float {
        // -1F marks a missing row, distinct from the entity's default weight of 0F.
        return try {
            userProfileDao.getBrandWeight(refBrand)?.weight ?: -1F
        } catch (e: Exception) {
            throw DataException("Error when trying to get brand weight: ${e.message}", e)
        }
    }
    
    /**
     * store the weight of a brand.
     */
    @Throws(DataException::class)
    fun storeBrandWeight(refBrand: RefBrand, weight: Float) {
        // Insert uses REPLACE on the refBrand key, so a brand keeps a single weight.
        try {
            userProfileDao.insertBrandWeight(UserProfileBrandWeight(refBrand, weight))
        } catch (e: Exception) {
            throw DataException("Error when trying to store brand weight: ${e.message}", e)
        }
    }
    
    /**
     * return the weight of a station.
     * return -1F if there is no weight stored in database.
     */
    @Throws(DataException::class)
    fun getStationWeight(refStation: RefStation): Float {
        // -1F marks a missing row; a stored weight of 0F is a real value and is returned as is.
        return try {
            userProfileDao.getStationWeight(refStation)?.weight ?: -1F
        } catch (e: Exception) {
            throw DataException("Error when trying to get station weight: ${e.message}", e)
        }
    }
    
    /**
     * store the weight of a station.
     */
    @Throws(DataException::class)
    fun storeStationWeight(refStation: RefStation, weight: Float) {
        // Insert uses REPLACE on the refStation key, so this overwrites any earlier weight for the
        // station.
        try {
            userProfileDao.insertStationWeight(UserProfileStationWeight(refStation, weight))
        } catch (e: Exception) {
            throw DataException("Error when trying to store station weight: ${e.message}", e)
        }
    }
    
    /**
     * return the recent listened stations.
     */
    @Throws(DataException::class)
    fun getRecentListenedStations(limit: Int): List<RefStation> {
        return try {
            // A null result from the DAO becomes an empty list, so callers never receive null.
            userProfileDao.getRecentListenedStations(limit)?.map { it.refStation }
                ?: listOf()
        } catch (e: Exception) {
            throw DataException("Error when trying to get recent listened stations: ${e.message}", e)
        }
    }
    
    /**
     * store a new list of recent listened stations.
     */
    @Throws(DataException::class)
    fun storeRecentListenedStations(stations: List<RefStation>) {
        // The delete and the insert are two separate DAO calls, so if the insert fails the table
        // stays empty and the previous list is lost.
        try {
            // first clean datas
            userProfileDao.cleanRecentListenedStations()
            // then store this new list.
            userProfileDao.insertRecentListenedStations(
                * stations.map { UserProfileRecentListenedStations(it) }.toTypedArray()
            )
        } catch (e: Exception) {
            throw DataException("Error when trying to store recent listened stations: ${e.message}", e)
        }
    }
}
