/*
 * Room entity mapped to the stations table, one row per RefStation value; every other column is a
 * nullable string that defaults to null, so a station can be built from its key alone.
 */
package com.talviren.echoes.core.data.echoes.station.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

/**
 * Keyed by ref_station alone, so the DAO's REPLACE insert overwrites the whole existing row for
 * that RefStation, including columns now passed as null.
 */
@Entity(tableName = "stations")
data class EchoesStation(
        @PrimaryKey
        @ColumnInfo(name = "ref_station")
        val refStation: RefStation,
        @ColumnInfo(name = "title")
        val title: String? = null,
        @ColumnInfo(name = "short_title")
        val shortTitle: String? = null,
        @ColumnInfo(name = "image_url")
        val imageUrl: String? = null,
        @ColumnInfo(name = "baseline")
        val baseline: String? = null,
        @ColumnInfo(name = "station_name")
        val stationName: String? = null,
        @ColumnInfo(name = "locale_name")
        val localeName: String? = null,
        @ColumnInfo(name = "stream_live_sd")
        val streamLiveSd: String? = null,
        @ColumnInfo(name = "stream_live_hd")
        val streamLiveHd: String? = null

)
