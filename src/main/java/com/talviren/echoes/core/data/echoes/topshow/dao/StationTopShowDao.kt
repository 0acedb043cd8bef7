/*
 * Room DAO for station_top_show: reads one brand's rows sorted by ordering and capped at the given
 * limit, overwrites rows on key conflict when inserting, and deletes every row with clearAll.
 */
package com.talviren.echoes.core.data.echoes.topshow.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow

@Dao
interface StationTopShowDao {
    @Query("SELECT * FROM station_top_show WHERE brand_name = :brandName ORDER BY ordering ASC LIMIT :limit")
    fun getAllByBrandName(brandName: String, limit: Int): List<StationTopShow>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createOrUpdate(vararg topShows: StationTopShow)

    @Query("DELETE FROM station_top_show")
    fun clearAll()
}
