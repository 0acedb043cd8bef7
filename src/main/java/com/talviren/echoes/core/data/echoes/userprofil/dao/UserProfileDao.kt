/*
 * Room data access for the user profile tables. Each lookup, by brand or by station, returns at
 * most one row, or null when none is stored. Each insert replaces any existing row that has the
 * same primary key. Recent listened stations are read in a capped batch and cleared by a separate
 * delete, which the datastore runs before it inserts a new list.
 */
package com.talviren.echoes.core.data.echoes.userprofil.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileBrandWeight
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileLocalePref
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileRecentListenedStations
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileStationWeight

@Dao
interface UserProfileDao {
    
    /**
     * ref_brand is this table's primary key, so LIMIT 1 only mirrors the single match the key
     * already ensures.
     */
    @Query("SELECT * FROM user_profile_locale_prefs WHERE ref_brand = :refBrand LIMIT 1")
    fun getLocalePrefByBrand(refBrand: RefBrand): UserProfileLocalePref?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalePref(vararg localePrefs: UserProfileLocalePref)
    
    
    @Query("SELECT * FROM user_profile_brand_weights WHERE ref_brand = :refBrand LIMIT 1")
    fun getBrandWeight(refBrand: RefBrand): UserProfileBrandWeight?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBrandWeight(vararg brandWeights: UserProfileBrandWeight)
    
    
    /**
     * The :reStation placeholder binds by parameter name, so renaming the parameter means changing
     * the query too.
     */
    @Query("SELECT * FROM user_profile_station_weights WHERE ref_station = :reStation LIMIT 1")
    fun getStationWeight(reStation: RefStation): UserProfileStationWeight?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStationWeight(vararg stationWeights: UserProfileStationWeight)
    
    
    /**
     * limit caps the rows returned, and SQLite treats a negative limit as no cap.
     */
    @Query("SELECT * FROM user_profile_recent_listened_stations LIMIT :limit")
    fun getRecentListenedStations(limit: Int): List<UserProfileRecentListenedStations>?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentListenedStations(vararg recentListenedStations: UserProfileRecentListenedStations)
    
    /**
     * Deletes every row, so the list stored next replaces the old one instead of merging with it.
     */
    @Query("DELETE FROM user_profile_recent_listened_stations")
    fun cleanRecentListenedStations()
}
