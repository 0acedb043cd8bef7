/*
 * Returns the repository's log-out result unchanged, and turns any exception it throws into
 * LogOutError.Unknown.
 */
package app.usecase

import app.repository.AccountRepository
import fr.talviren.domain.models.authentication.LogOutError

class LogOutUseCase(
    private val accountRepository: AccountRepository,
) {
    suspend fun logOut(): LogOutError? {
        return runCatching {
            accountRepository.logOut()
        }.getOrElse { LogOutError.Unknown }
    }
}
