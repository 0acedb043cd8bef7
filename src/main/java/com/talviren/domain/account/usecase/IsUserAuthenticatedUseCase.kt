/*
 * Reads the data source once per call; for later changes, use the Flow use case.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.account.AccountDataSource
import javax.inject.Inject

/**
 * Whether a user is signed in now.
 */
class IsUserAuthenticatedUseCase @Inject constructor(
    private val accountDataSource: AccountDataSource,
) {
    operator fun invoke(): Boolean = accountDataSource.isConnected()
}
