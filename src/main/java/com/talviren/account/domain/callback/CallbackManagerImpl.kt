/*
 * Keeps a list of account callbacks and turns AccountManager account updates into connection-state
 * notifications for them. The AccountManager listener is added by register while the list is still
 * empty and removed by unregister once the list is empty. Each update runs fireAccountChanges,
 * which compares whether a current account exists with the connected flag kept in shared
 * preferences, stores the new flag and fires Connected or NotConnected to a copy of the list. List
 * access locks on the instance, while the preference read and write use a separate lock.
 */
package com.talviren.account.domain.callback

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import android.content.SharedPreferences
import com.talviren.account.data.util.getCurrentAccount
import com.talviren.account.data.util.getCurrentAccountUserId

private const val PREFERENCES_STATE_KEY = "com.talviren.account.preferencesstate"

/**
 * Keeps the registered [RfAccountCallback]s and listens to [AccountManager] account updates
 * to publish connection state changes to them.
 */
internal class CallbackManagerImpl(
    context: Context,
    private val accountManager: AccountManager
) : RfAccountCallbackManager {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.talviren.account.preferences", Context.MODE_PRIVATE)

    private val callbacks = arrayListOf<RfAccountCallback>()

    private val onAccountsUpdateListener = OnAccountsUpdateListener { accounts -> fireAccountChanges(accounts) }

    /**
     * Returns a snapshot of the list, copied while the lock is held.
     */
    override fun getCallbacks(): List<RfAccountCallback> = synchronized(this) { callbacks.toList() }

    override fun containsCallback(callback: RfAccountCallback): Boolean = synchronized(this) {
        callbacks.contains(callback)
    }

    override fun register(callback: RfAccountCallback) = synchronized(this) {
        // The emptiness check runs before this callback is added, and passing false means the
        // listener is not invoked at once on registering.
        if (callbacks.isEmpty()) accountManager.addOnAccountsUpdatedListener(onAccountsUpdateListener, null, false)
        if (!containsCallback(callback)) {
            callbacks.add(callback)
        }
    }

    override fun unregister(callback: RfAccountCallback) = synchronized(this) {
        if (containsCallback(callback)) {
            callbacks.remove(callback)
        }
        // Runs after any removal, so the listener is removed as soon as the last callback leaves.
        if (callbacks.isEmpty()) accountManager.removeOnAccountsUpdatedListener(onAccountsUpdateListener)
    }

    // Guards reading and writing the stored connection state
    private val sharedPrefsLock = Any()

    override fun fireAccountChanges(accounts: Array<Account>) {
        synchronized(sharedPrefsLock) {
            // contains separates a flag that was never stored from a stored false, since
            // getBoolean alone returns false for both.
            val isConnectedSharedPreference = sharedPreferences.contains(PREFERENCES_STATE_KEY)
            val lastConnectedState = sharedPreferences.getBoolean(PREFERENCES_STATE_KEY, false)
            val newConnectedState = accountManager.getCurrentAccount() != null
            // No stored flag with an account present fires Connected and stores true. A stored
            // false with an account present does the same. A stored true with no account fires
            // NotConnected. Any other case fires nothing and changes nothing.
            when {
                // No state stored yet and an account is present
                !isConnectedSharedPreference && newConnectedState -> fireIsConnected()
                // Previously disconnected and an account is now present
                isConnectedSharedPreference && !lastConnectedState && newConnectedState -> fireIsConnected()
                // Previously connected and the account is gone
                isConnectedSharedPreference && lastConnectedState && !newConnectedState -> fireNotConnected()
            }
        }
    }

    /**
     * Dispatch iterates a copy, so register or unregister calls made by a callback do not alter
     * the list being walked.
     */
    override fun fire(callback: RfAccountDataCallback) =
        getCallbacks().handleCallback(callback)

    private fun fireNotConnected() {
        // The flag is written before firing, so the next comparison already sees the new state.
        sharedPreferences.edit().putBoolean(PREFERENCES_STATE_KEY, false).apply()
        fire(RfAccountDataCallback.State.NotConnected)
    }

    private fun fireIsConnected() {
        sharedPreferences.edit().putBoolean(PREFERENCES_STATE_KEY, true).apply()
        fire(RfAccountDataCallback.State.Connected(accountManager.getCurrentAccountUserId()))
    }
}
