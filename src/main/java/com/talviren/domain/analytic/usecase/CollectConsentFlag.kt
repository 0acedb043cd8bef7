package com.talviren.domain.analytic.usecase

/**
 * Suspends until the consent flow completes, tracking each value as UserType.
 */
internal suspend fun TrackUserPropertiesUseCase.collectConsentFlag() {
    consentRepository.observe().collect(ConsentFlagCollector(this))
}
