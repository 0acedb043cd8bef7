/*
 * Brand lookups by id, by a list of ids or by main station id, a local-presence check, a Flow of
 * the brand list and a suspending server sync.
 */
package com.talviren.domain.brand

import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandEntity
import kotlinx.coroutines.flow.Flow

/**
 * Brands stored on the device, and their sync with the stations from the server.
 */
interface BrandRepository {
    fun getBrandById(brandId: String): BrandEntity?

    fun getBrandsByIds(brandIds: List<String>): List<BrandEntity>

    /**
     * Looks a brand up by its main station's id rather than its own id; the result is null when no
     * stored brand matches.
     */
    fun getBrandByMainStationId(mainStationId: String): BrandEntity?

    fun hasLocalBrands(): Boolean

    /** The brands stored on the device, again on each change. */
    fun observeBrands(): Flow<List<BrandDto>>

    /** False when the server could not be reached; local data then stays as it was. */
    suspend fun syncBrandsAndStationsIfNeeded(): Boolean
}
