/*
 * Signs up with the given email and password and returns the repository's error result, which may
 * be null; a thrown exception becomes SignUpError.Unknown.
 */
package app.usecase

import fr.talviren.domain.models.authentication.SignUpError
import app.repository.AccountRepository

class SignUpUseCase(
    private val accountRepository: AccountRepository,
) {
    suspend fun signUp(email: String, password: String): SignUpError? = runCatching {
        accountRepository.signUp(
            email = email,
            password = password,
        )
    }.getOrDefault(SignUpError.Unknown)
}
