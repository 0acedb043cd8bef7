/*
 * Implements AccountDataStore over AccountManager for a single account type. addAccount creates
 * the account with its password and userUuid, then stores the access and refresh tokens under
 * their mapped token types. The token methods read, replace or invalidate those entries, and
 * getToken requests one asynchronously.
 */
package com.talviren.account.data.repository.datasource.impl

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.os.Bundle
import androidx.core.os.bundleOf
import com.talviren.account.data.repository.datasource.AccountDataStore
import com.talviren.account.data.util.TokenType
import com.talviren.account.data.util.getAccountUserData
import com.talviren.account.data.util.getCurrentAccount
import com.talviren.account.data.util.toAccountAuthenticatorTokenType

/**
 * The signed-in account kept in Android's AccountManager (type "com.talviren.account"): the
 * password, both tokens and the user uuid as user data.
 */
internal class LocalAccountDataStore(private val accountManager: AccountManager) : AccountDataStore {

    override fun getCurrentAccount(): Account? = accountManager.getCurrentAccount()

    /**
     * Only accounts of ACCOUNT_TYPE are returned, as an empty array when there are none.
     */
    override fun getAllAccounts(): Array<Account> = accountManager.getAccountsByType(ACCOUNT_TYPE)

    override fun removeAccount(account: Account) {
        accountManager.removeAccountExplicitly(account)
    }

    override fun addAccount(
        email: String,
        password: String,
        authToken: String,
        refreshToken: String,
        userUuid: String
    ): Boolean {
        val account = Account(email, ACCOUNT_TYPE)
        // AccountManager returns false when the account already exists or cannot be added, and no
        // tokens are written in that case.
        if (!accountManager.addAccountExplicitly(account, password, bundleOf("userUuid" to userUuid))) {
            return false
        }
        accountManager.setAuthToken(account, TokenType.ACCESS.toAccountAuthenticatorTokenType(), authToken)
        accountManager.setAuthToken(account, TokenType.REFRESH.toAccountAuthenticatorTokenType(), refreshToken)
        return true
    }

    override fun getAccountUserData(key: String): String = accountManager.getAccountUserData(key)

    override fun peekToken(account: Account, tokenType: TokenType): String? =
        accountManager.peekAuthToken(account, tokenType.toAccountAuthenticatorTokenType())

    override fun invalidateToken(account: Account, type: TokenType) {
        // The current token value is read first, because invalidateAuthToken takes the token
        // string, not the account.
        accountManager.invalidateAuthToken(ACCOUNT_TYPE, peekToken(account, type))
    }

    override fun updateAccessToken(account: Account, accessToken: String) {
        accountManager.setAuthToken(account, TokenType.ACCESS.toAccountAuthenticatorTokenType(), accessToken)
    }

    override fun getToken(account: Account, tokenType: TokenType, callback: AccountManagerCallback<Bundle>?) {
        // Asynchronous call with no options, notifyAuthFailure set to false and a null handler, so
        // the callback runs on the main thread.
        accountManager.getAuthToken(account, tokenType.toAccountAuthenticatorTokenType(), null, false, callback, null)
    }

    /**
     * Logged in only means that a current account exists; token validity is not checked.
     */
    override fun isLoggedIn(): Boolean = getCurrentAccount() != null

    private companion object {
        const val ACCOUNT_TYPE = "com.talviren.account"
    }
}
