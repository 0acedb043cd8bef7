/*
 * Suspending account operations, each with its own app.auth result type; logOut and deleteAccount
 * take no arguments, while changePassword needs both the old and the new password.
 */
package app.di3

import app.auth.PasswordResult
import app.auth.ProfileResult
import app.auth.SignInResult
import app.auth.SignUpInError
import app.auth.TokenResult

// Account updates of the logged-in user against the gate; null on success, else the error.
interface AuthRepositoryContract {
    suspend fun changeEmail(email: String): TokenResult?

    suspend fun forgottenPassword(email: String): ProfileResult?

    suspend fun changePassword(oldPassword: String, newPassword: String): PasswordResult?

    suspend fun logOut(): SignUpInError?

    suspend fun deleteAccount(): SignInResult?
}
