/*
 * A thin use case: invoke forwards the id to the brand repository's lookup and returns its result
 * unchanged, null included.
 */
package usecase

import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.brand.model.BrandEntity
import javax.inject.Inject

/**
 * The stored brand with this id, or null when the device has none.
 */
class GetBrandByIdUseCase @Inject constructor(
    private val brandRepository: BrandRepository,
) {
    operator fun invoke(brandId: String): BrandEntity? = brandRepository.getBrandById(brandId)
}
