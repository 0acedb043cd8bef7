/*
 * Declares the reads of the tracks table: one track by id, and a live list of the tracks whose
 * favourite flag is set.
 */
package com.talviren.data.echoes.track

import androidx.room.Dao
import androidx.room.Query
import com.talviren.data.echoes.track.model.TrackDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads of the tracks table.
 */
@Dao
interface TrackDao {
    @Query("SELECT * FROM tracks WHERE track_id = :id")
    fun getTrack(id: String): TrackDto?

    @Query("SELECT * FROM tracks WHERE favourite_is_active = 1")
    fun getFavoriteTracks(): Flow<List<TrackDto>>
}
