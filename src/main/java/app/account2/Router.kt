/*
 * A credential bridge for the account screens. One suspend call reads a saved email and password;
 * the other stores a new password under an id.
 */
package app.account2

/**
 * Saved passwords for the account screens (CredentialProvider, on the Credential Manager).
 */
interface Router {
    /**
     * Asks for a stored email/password pair; [onResult] runs only when one was picked.
     */
    suspend fun fetchCredentials(onResult: (String, String) -> Unit)

    suspend fun createPassword(id: String, password: String)
}
