package app.usecase

import fr.talviren.domain.models.authentication.ChangePasswordError
import app.repository.AccountRepository

/**
 * Change the account password.
 */
class ChangePasswordUseCase(
    private val accountRepository: AccountRepository,
) {
    /**
     * Change password
     *
     * @param oldPassword The current password
     * @param newPassword The new password
     * @return the repository's result, or [ChangePasswordError.Unknown] if the call failed
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): ChangePasswordError? =
        runCatching { accountRepository.changePassword(oldPassword, newPassword) }
            .getOrDefault(ChangePasswordError.Unknown)
}
