/*
 * Tracks sign-in state by watching the system AccountManager and reporting transitions as
 * AuthEvent.UserEvent values. At construction it registers a listener, so every account update
 * runs onAccountsChanged. That method compares a persisted boolean flag with whether a current
 * account exists now. On a change it rewrites the flag and dispatches UserSignedIn, carrying the
 * user id, or UserSignedOut through dispatchAll over the callbacks list. The flag and the lock are
 * the shared state that keeps each transition reported once.
 */
package account

import com.talviren.account.data.util.getCurrentAccount
import com.talviren.account.data.util.getCurrentAccountUserId
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context

internal class AccountSessionManager(
    context: Context,
    private val accountManager: AccountManager
) : AccountSession {
    private val preferences = context.getSharedPreferences(
        "com.talviren.account.preferences",
        Context.MODE_PRIVATE
    )

    private val callbacks = mutableListOf<Any?>()

    private val accountsListener = OnAccountsUpdateListener { accounts ->
        this@AccountSessionManager.onAccountsChanged(accounts)
    }

    private val lock = Any()

    init {
        // The init block follows the field initialisers, so the listener and lock already exist
        // when registration happens. Passing true asks for an update with the current accounts
        // right away, and the null handler delivers callbacks on the main thread.
        accountManager.addOnAccountsUpdatedListener(accountsListener, null, true)
    }

    private fun markSignedIn() {
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // next comparison already sees the new flag.
        preferences.edit().putBoolean("com.talviren.account.preferencesstate", true).apply()
        val userUuid = accountManager.getCurrentAccountUserId()
        dispatch(AuthEvent.UserEvent.UserSignedIn(userUuid))
    }

    private fun markSignedOut() {
        preferences.edit().putBoolean("com.talviren.account.preferencesstate", false).apply()
        dispatch(AuthEvent.UserEvent.UserSignedOut)
    }

    override fun dispatch(callback: AuthEvent) {
        currentCallbacks().dispatchAll(callback)
    }

    // Compares the stored sign-in state with the account manager and reports a change.
    fun onAccountsChanged(accounts: Array<Account>) {
        // Holding the lock keeps the read, compare and write as one step, so two overlapping
        // updates cannot both report the same transition.
        synchronized(lock) {
            // contains tells "never recorded" apart from a stored false, which getBoolean alone
            // would merge.
            val hasStoredState = preferences.contains("com.talviren.account.preferencesstate")
            val wasSignedIn = preferences.getBoolean("com.talviren.account.preferencesstate", false)
            val currentAccount = accountManager.getCurrentAccount()
            val isNowSignedIn = currentAccount != null

            // With no stored flag and an account, sign-in is reported. With no stored flag and no
            // account, nothing is written and the flag stays absent. A stored true with an
            // account, or a stored false without one, sends no event.
            if (!hasStoredState && isNowSignedIn) {
                markSignedIn()
            } else if (hasStoredState && !wasSignedIn && isNowSignedIn) {
                markSignedIn()
            } else if (hasStoredState && wasSignedIn && !isNowSignedIn) {
                markSignedOut()
            }
        }
    }

    @Synchronized
    fun currentCallbacks(): List<Any?> {
        synchronized(this) {
            return callbacks
        }
    }
}
