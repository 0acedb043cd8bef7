/*
 * Connects the Router interface to the platform credential manager for saved passwords. The
 * manager is built from the activity on first use, and each request is tied to that activity.
 * Reading passes the id and password to a callback only on success, and saving stores an id and
 * password pair. Failures on both paths are caught.
 */
package app.injection

import android.app.Activity
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import app.account2.Router

class CredentialProvider(private val activity: Activity) : Router {

    /**
     * The manager is created on first access, not at construction, so building this class does not
     * touch the credential service.
     */
    private val credentialManager by lazy {
        createCredentialManager(activity = activity)
    }

    private fun createCredentialManager(activity: Activity): CredentialManager {
        return CredentialManager.create(
            context = activity,
        )
    }

    private suspend fun getCredential(option: GetPasswordOption): Result<PasswordCredential> =
        runCatching {
            credentialManager
                .getCredential(
                    context = activity,
                    request = GetCredentialRequest(listOf(option)),
                )
                .credential as PasswordCredential
        }

    override suspend fun fetchCredentials(onResult: (String, String) -> Unit) {
        // onResult runs only on success. On failure the call returns without invoking it.
        getCredential(option = GetPasswordOption())
            .onSuccess { credential -> onResult(credential.id, credential.password) }
    }

    override suspend fun createPassword(id: String, password: String) {
        // The outcome is discarded, so the call finishes the same way whether or not the password
        // was stored.
        runCatching {
            credentialManager.createCredential(
                context = activity,
                request = CreatePasswordRequest(
                    id = id,
                    password = password,
                ),
            )
        }
    }
}
