/*
 * Logs in through the account repository; its result, possibly null, passes through, and any
 * thrown exception becomes LogInError.Unknown.
 */
package app.usecase

import app.repository.AccountRepository
import fr.talviren.domain.models.authentication.LogInError

class LogInUseCase(
    private val accountRepository: AccountRepository,
) {

    suspend fun login(mail: String, password: String): LogInError? =
        runCatching {
            accountRepository.login(mail, password)
        }.getOrElse { LogInError.Unknown }
}
