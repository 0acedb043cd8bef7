/*
 * Logs out, and treats any non-null value from the repository as a failed Result.
 */
package app.usecase

import app.repository.AccountRepository

class LogOutUseCase2(
    private val accountRepository: AccountRepository,
) {
    suspend fun logOut(): Result<Unit> = runCatching {
        require(accountRepository.logOut() == null)
    }
}
