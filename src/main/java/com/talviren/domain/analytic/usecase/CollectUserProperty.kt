package com.talviren.domain.analytic.usecase

import com.talviren.domain.brand.model.BrandId

import kotlinx.coroutines.flow.mapNotNull

internal suspend fun TrackUserPropertiesUseCase.collectUserProperty() {
    // Emissions with no user id, or whose station lookup yields null, are skipped.
    brandRepository
        .observeUserId(BrandId.BLEU.label)
        .mapNotNull { userId -> userId?.let { stationRepository.findStation(it) } }
        .collect(UserPropertyCollector(this))
}
