/*
 * Joins the user's sorted brand ids with the stored brands, making one getBrandById lookup per id.
 */
package com.talviren.domain.brand.usecase

import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.userprofile.usecase.GetSortedBrandIdsUseCase
import javax.inject.Inject

/**
 * The stored brands in the user's brand order; ids with no stored brand are skipped.
 */
class GetOrderedBrandsUseCase @Inject constructor(
    private val getSortedBrandIdsUseCase: GetSortedBrandIdsUseCase,
    private val brandRepository: BrandRepository,
) {
    /**
     * Order and duplicates follow the ids: ids [b, x, a], with no brand stored for x, give [b, a].
     */
    fun getOrderedBrands(): List<BrandEntity> =
        getSortedBrandIdsUseCase().mapNotNull(brandRepository::getBrandById)
}
