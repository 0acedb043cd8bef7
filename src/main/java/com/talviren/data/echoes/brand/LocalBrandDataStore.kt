/*
 * Forwards each brand read straight to the injected BrandDao, adding no caching or mapping; the
 * Flow, nullable and suspending return shapes are BrandDao's own.
 */
package com.talviren.data.echoes.brand

import com.talviren.data.echoes.brand.model.BrandDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The brands stored on the device.
 */
class LocalBrandDataStore @Inject constructor(
    private val brandDao: BrandDao,
) {
    fun observeAll(): Flow<List<BrandDto>> = brandDao.observeAll()

    fun getById(brandId: String): BrandDto? = brandDao.getById(brandId)

    suspend fun getAll(): List<BrandDto> = brandDao.getAll()
}
