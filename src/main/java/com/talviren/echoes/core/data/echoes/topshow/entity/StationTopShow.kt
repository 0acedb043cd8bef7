/*
 * Holds top shows for a station as Room rows in the station_top_show table, keyed by show id.
 */
package com.talviren.echoes.core.data.echoes.topshow.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * Only id is required; every other column defaults to null, and ordering is stored as text.
 */
@Entity(tableName = "station_top_show")
data class StationTopShow(
        @ColumnInfo(name = "id") @PrimaryKey val id: String,
        @ColumnInfo(name = "art_id") val artId: String?=null,
        @ColumnInfo(name = "category") val category: String?=null,
        @ColumnInfo(name = "title") val title: String?=null,
        @ColumnInfo(name = "brand_name") val brandName: String?=null,
        @ColumnInfo(name = "ordering") val ordering: String?=null)
