/*
 * Public entry point for account sessions: Factory.create returns the internal
 * AccountSessionManager, and dispatch hands an AuthEvent onward.
 */
package account

import android.accounts.AccountManager
import android.content.Context

interface AccountSession {
    companion object Factory {
        fun create(
            context: Context,
            accountManager: AccountManager
        ): AccountSession {
            return AccountSessionManager(context, accountManager)
        }
    }

    fun dispatch(callback: AuthEvent)
}
