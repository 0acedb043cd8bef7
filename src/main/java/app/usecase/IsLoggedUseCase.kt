/*
 * Reports whether the account is logged in, treating any thrown error as logged out.
 */
package app.usecase

import app.repository.AccountRepository

class IsLoggedUseCase(private val accountRepository: AccountRepository) {

    suspend fun isLoggedIn(): Boolean {
        return runCatching { accountRepository.isLogged() }.getOrDefault(defaultValue = false)
    }
}
