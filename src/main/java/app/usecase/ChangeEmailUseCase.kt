/*
 * Asks the repository to change the account email, and turns any exception it throws into an
 * unknown error instead of letting it propagate.
 */
package app.usecase

import app.repository.AccountRepository
import fr.talviren.domain.models.authentication.ChangeEmailError

class ChangeEmailUseCase(
    private val accountRepository: AccountRepository,
) {
    /**
     * @return [ChangeEmailError.Unknown] if the repository call throws.
     * */
    suspend fun changeEmail(email: String): ChangeEmailError? =
        runCatching {
            // The repository's own return value, null included, is passed through unchanged.
            accountRepository.changeEmail(email)
        }.getOrElse {
            ChangeEmailError.Unknown
        }
}
