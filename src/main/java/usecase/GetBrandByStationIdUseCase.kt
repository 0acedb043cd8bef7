/*
 * Looks the brand up through the repository by main station id. invoke and execute run the same
 * call, so callers may use either form and get the same result.
 */
package usecase

import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.brand.model.BrandEntity
import javax.inject.Inject

/**
 * The brand whose main station has this id, or null when no brand has it as main station.
 */
class GetBrandByStationIdUseCase @Inject constructor(
    private val brandRepository: BrandRepository,
) {
    fun execute(stationId: String): BrandEntity? = brandRepository.getBrandByMainStationId(stationId)

    operator fun invoke(stationId: String): BrandEntity? = execute(stationId)
}
