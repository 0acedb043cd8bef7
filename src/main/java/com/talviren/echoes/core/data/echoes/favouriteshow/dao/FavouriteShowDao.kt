/*
 * Room DAO for the favourite_show table. Reads return whole rows or only ids, inserts replace any
 * row with the same primary key, and deletes match on id. Room generates the implementation from
 * these annotated SQL strings.
 */
package com.talviren.echoes.core.data.echoes.favouriteshow.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow

@Dao
interface FavouriteShowDao {
    /**
     * Most recently created favourites come first.
     */
    @Query("SELECT * FROM favourite_show ORDER BY creation_time DESC")
    fun getAll(): List<FavouriteShow>

    /**
     * id is the primary key, so DISTINCT never removes a row here.
     */
    @Query("SELECT DISTINCT(id) FROM favourite_show")
    fun getAllShowIds(): List<String>

    @Query("SELECT * FROM favourite_show WHERE id = :showId ")
    fun getById(showId: String): FavouriteShow?

    @Query("SELECT * FROM favourite_show WHERE id IN (:showIds)")
    fun getByIds(showIds: List<String>): List<FavouriteShow>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg favouriteShow: FavouriteShow)

    @Query("DELETE FROM favourite_show WHERE id = :showId")
    fun deleteById(showId: String)
}
