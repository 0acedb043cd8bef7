/*
 * Two suspending credential calls that take an e-mail and a password, each returning its own
 * app.auth error type.
 */
package app.di3

import app.auth.LogInError2
import app.auth.SignUpError2

// Log-in and sign-up against the gate; null on success, else the error.
interface GateAuthContract {
    suspend fun logIn(email: String, password: String): LogInError2?

    suspend fun signUp(email: String, password: String): SignUpError2?
}
