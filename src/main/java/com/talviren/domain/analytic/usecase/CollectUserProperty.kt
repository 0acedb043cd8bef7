package com.talviren.domain.analytic.usecase

import com.talviren.domain.brand.model.BrandId

import kotlinx.coroutines.flow.mapNotNull

internal suspend fun TrackUserPropertiesUseCase.collectUserProperty() {
    // Emissions with no station id, or whose station lookup yields null, are skipped.
    userProfileRepository
        .observeLocaleStationId(BrandId.BLEU.label)
        .mapNotNull { stationId -> stationId?.let { stationRepository.getById(it) } }
        .collect(UserPropertyCollector(this))
}
