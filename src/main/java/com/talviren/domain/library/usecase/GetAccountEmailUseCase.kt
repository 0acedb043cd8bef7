package com.talviren.domain.library.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resource.Resource
import account.AccountRepository

class GetAccountEmailUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
) {

    /**
     * Emits on every login-state change: the user's email while logged in, otherwise Empty. The
     * email is read again at each emission.
     */
    operator fun invoke(): Flow<Resource<String>> =
        accountRepository.isLoggedIn()
            .map { isLoggedIn ->
                if (isLoggedIn) {
                    Resource.Success(accountRepository.getUserEmail())
                } else {
                    Resource.Empty
                }
            }
}
