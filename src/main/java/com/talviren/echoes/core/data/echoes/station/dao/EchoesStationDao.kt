/*
 * Room data access for the stations table: getAll reads every row, and insertStations writes any
 * number of stations, replacing a row whose ref_station key already exists.
 */
package com.talviren.echoes.core.data.echoes.station.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation

@Dao
interface EchoesStationDao {

    @Query("SELECT * FROM stations")
    fun getAll(): List<EchoesStation>?

    @Insert(onConflict = REPLACE)
    fun insertStations(vararg stations: EchoesStation)

}
