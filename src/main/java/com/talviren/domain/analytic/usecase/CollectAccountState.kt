package com.talviren.domain.analytic.usecase

/**
 * Suspends until the account-connected flow completes; each value becomes AccountState.
 */
internal suspend fun TrackUserPropertiesUseCase.collectAccountState() {
    accountRepository.isConnectedFlow().collect(FlagCollector(this))
}
