package com.talviren.domain.analytic.usecase

/**
 * Suspends until the opt-in flow completes; each value becomes AccountState.
 */
internal suspend fun TrackUserPropertiesUseCase.collectAccountState() {
    optInRepository.observe().collect(FlagCollector(this))
}
