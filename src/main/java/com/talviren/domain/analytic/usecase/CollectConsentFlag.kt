package com.talviren.domain.analytic.usecase

/**
 * Suspends until the engaged-user flow completes, tracking each value as UserType.
 */
internal suspend fun TrackUserPropertiesUseCase.collectConsentFlag() {
    isEngagedUserUseCase().collect(ConsentFlagCollector(this))
}
