/*
 * Maps each connection state from the repository into a resource: Success with the user's email
 * when connected, Empty otherwise.
 */
package com.talviren.domain.library.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resource.Resource
import com.talviren.domain.account.AccountDataSource as AccountRepository

class GetAccountEmailUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
) {

    operator fun invoke(): Flow<Resource<String>> =
        accountRepository.isConnectedFlow()
            .map { isLoggedIn ->
                if (isLoggedIn) {
                    // The email is read on each emission; null becomes an empty string.
                    Resource.Success(accountRepository.getUserEmail().orEmpty())
                } else {
                    Resource.Empty
                }
            }
}
