/*
 * Declares the account operations: a login check, the stored email, and the account actions, each
 * with its own error type. Every call suspends, so callers must run them inside a coroutine, and a
 * login result of null stands for success.
 */
package app.repository

import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.DeleteAccountError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.authentication.SignUpError

// Account operations answer null on success, else the error.
interface AccountRepository {
    /**
     * Answers a plain Boolean, with no error type, unlike the actions below.
     */
    suspend fun isLogged(): Boolean

    /**
     * The email is nullable, so callers must handle null.
     */
    suspend fun getEmail(): String?

    suspend fun login(mail: String, password: String): LogInError?

    suspend fun signUp(email: String, password: String): SignUpError?

    suspend fun logOut(): LogOutError?

    suspend fun changeEmail(email: String): ChangeEmailError?

    suspend fun changePassword(oldPassword: String, newPassword: String): ChangePasswordError?

    suspend fun requestPasswordReset(email: String): ForgottenPasswordError?

    suspend fun deleteAccount(): DeleteAccountError?
}
