/*
 * Room reads of brands in three styles: a Flow that re-emits when the table changes, a suspending
 * list, and a blocking lookup returning null when no row matches.
 */
package com.talviren.data.echoes.brand

import androidx.room.Dao
import androidx.room.Query
import com.talviren.data.echoes.brand.model.BrandDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads of the brands table.
 */
@Dao
interface BrandDao {
    @Query("SELECT * FROM brands")
    fun observeAll(): Flow<List<BrandDto>>

    @Query("SELECT * FROM brands")
    suspend fun getAll(): List<BrandDto>

    @Query("SELECT * FROM brands WHERE id = :id")
    fun getById(id: String): BrandDto?
}
