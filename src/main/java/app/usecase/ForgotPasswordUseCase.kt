/*
 * Asks the account repository to send a password reset for an email. The repository's result, null
 * included, is passed through, and any thrown exception becomes ForgottenPasswordError.Unknown.
 */
package app.usecase

import app.repository.AccountRepository
import fr.talviren.domain.models.authentication.ForgottenPasswordError

class ForgotPasswordUseCase(
    private val accountRepository: AccountRepository,
) {
    suspend fun requestPasswordReset(
        email: String,
    ): ForgottenPasswordError? {
        return kotlin.runCatching {
            accountRepository.requestPasswordReset(email = email)
        }.getOrDefault(ForgottenPasswordError.Unknown)
    }
}
