/*
 * Turns the repository's nullable error into a Result for callers.
 */
package app.usecase

import app.repository.AccountRepository

class DeleteAccountUseCase(
    private val accountRepository: AccountRepository,
) {
    /**
     * Succeeds only when the repository reports no error; an error or a thrown exception gives a
     * failed Result.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // A non-null error makes require throw, and runCatching catches that throw.
        require(accountRepository.deleteAccount() == null)
    }
}
