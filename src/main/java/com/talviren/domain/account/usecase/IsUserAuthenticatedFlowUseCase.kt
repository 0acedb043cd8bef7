/*
 * Passes the data source's isConnectedFlow straight through, so how values repeat or are filtered
 * is up to the data source.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.account.AccountDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Whether a user is signed in: the current state first, then each change.
 */
class IsUserAuthenticatedFlowUseCase @Inject constructor(
    private val accountDataSource: AccountDataSource,
) {
    operator fun invoke(): Flow<Boolean> = accountDataSource.isConnectedFlow()
}
