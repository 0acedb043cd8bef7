/*
 * Reads the account email, giving an empty string when the repository throws or returns null.
 */
package app.usecase

import app.repository.AccountRepository

class GetUserEmailUseCase(
    private val accountRepository: AccountRepository,
) {
    suspend fun getAccountEmail(): String {
        return kotlin.runCatching {
            accountRepository.getEmail()
        }.getOrNull() ?: ""
    }
}
