/*
 * Turns each brand list emitted by the repository into the browse list: only brands whose id is in
 * BROWSE_BRANDS are kept, they follow that list's order, and hidden types are dropped unless
 * remote config allows them.
 */
package com.talviren.domain.brand.usecase

import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class GetBrowseBrandsUseCase @Inject constructor(
    private val brandRepository: BrandRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {
    fun getBrands(): Flow<List<BrandDto>> {
        return brandRepository.observeBrands().map { brands ->
            // Position of each brand id in the browse order
            val orderById = BROWSE_BRANDS.map { it.id }.withIndex().associate { (index, brandId) ->
                brandId to index
            }
            // Filtering first guarantees every remaining id has an index, so sortedBy never meets
            // a null key; a FIP brand (index 5) lands after a BLEU one (index 4).
            val activeBrands = brands
                .filter { brand -> BROWSE_BRANDS.any { it.id == brand.id } }
                .sortedBy { orderById[it.id] }
            // Read on every emission, so a changed flag only shows once the repository emits
            // again.
            if (remoteConfigRepository.shouldShowHiddenBrands()) {
                activeBrands
            } else {
                activeBrands.filter { !BrandType.isHidden(it.type) }
            }
        }
    }

    companion object {
        /**
         * Brands shown in the browse tab, in display order.
         */
        private val BROWSE_BRANDS = listOf(
            BrandId.INTER,
            BrandId.CULTURE,
            BrandId.INFO,
            BrandId.MUSIQUE,
            BrandId.BLEU,
            BrandId.FIP,
            BrandId.MOUV,
            BrandId.RFI,
            BrandId.ARTE,
            BrandId.INA,
            BrandId.FRANCETV,
        )
    }
}
