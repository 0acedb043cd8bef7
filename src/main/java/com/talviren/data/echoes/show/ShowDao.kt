/*
 * Declares the show reads: one row by primary key, and a Flow of show ids filtered on the
 * favourite flag, which can be true or false.
 */
package com.talviren.data.echoes.show

import androidx.room.Dao
import androidx.room.Query
import com.talviren.data.echoes.show.model.ConceptDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads of the shows table.
 */
@Dao
interface ShowDao {
    @Query("SELECT * FROM shows WHERE id = :id")
    fun getById(id: String): ConceptDto?

    @Query("SELECT id FROM shows WHERE favourite_is_active = :isFavorite")
    fun getConceptIds(isFavorite: Boolean): Flow<List<String>>
}
