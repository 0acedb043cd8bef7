package com.talviren.domain.brand

import com.talviren.domain.brand.model.BrandEntity

/**
 * Brands stored on the device, and their sync with the stations from the server.
 */
interface BrandRepository {
    fun getBrandById(brandId: String): BrandEntity?

    fun getBrandsByIds(brandIds: List<String>): List<BrandEntity>

    fun getBrandByMainStationId(mainStationId: String): BrandEntity?

    fun hasLocalBrands(): Boolean

    /** False when the server could not be reached; local data then stays as it was. */
    suspend fun syncBrandsAndStationsIfNeeded(): Boolean
}
