/*
 * Emits the local stations a brand offers for selection: only the BLEU brand is looked up, its
 * localStationIds are resolved through the station repository and the stations are sorted by
 * title.
 */
package com.talviren.domain.brand.usecase

import com.talviren.domain.brand.model.BrandId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station
import com.talviren.domain.brand.BrandRepository

class GetBrandLocaleStationsToSelectUseCase @Inject constructor(
    private val stationRepository: StationRepository,
    private val brandRepository: BrandRepository,
) {
    operator fun invoke(brandId: String): Flow<List<Station>> =
        flow {
            // Every other brand gets one empty list, and the flow completes without calling either
            // repository.
            if (brandId != BrandId.BLEU.id) {
                emit(emptyList())
                return@flow
            }

            val stations = brandRepository.getBrandById(brandId)
                ?.localStationIds
                ?.let { stationRepository.getByIds(it) }
                ?.sortedBy { it.title }

            // An unknown brand still emits an empty list rather than nothing.
            emit(stations ?: emptyList())
        }
}
