/*
 * Room row and Parcelable for one favourite show, keyed by id; the category property is stored in
 * the theme column.
 */
package com.talviren.echoes.core.data.echoes.favouriteshow.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * creationTime is taken from the wall clock when the object is built, not when the row is written.
 */
@Entity(tableName = "favourite_show")
@Parcelize
data class FavouriteShow(
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "theme") val category: String?,
    @ColumnInfo(name = "art_id") val artId: String?,
    @ColumnInfo(name = "station_name") val stationName: String?,
    @ColumnInfo(name = "creation_time") val creationTime: Long = System.currentTimeMillis()
) : Parcelable
