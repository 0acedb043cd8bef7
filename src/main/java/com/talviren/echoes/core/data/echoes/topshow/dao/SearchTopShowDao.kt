/*
 * Room DAO for the search_top_show table: getAll reads rows sorted by ordering, createOrUpdate
 * overwrites rows with a conflicting key, and clearAll empties the table.
 */
package com.talviren.echoes.core.data.echoes.topshow.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow

@Dao
interface SearchTopShowDao {
    @Query("SELECT * FROM search_top_show ORDER BY ordering ASC")
    fun getAll(): List<SearchTopShow>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createOrUpdate(vararg topShows: SearchTopShow)

    @Query("DELETE FROM search_top_show")
    fun clearAll()
}
