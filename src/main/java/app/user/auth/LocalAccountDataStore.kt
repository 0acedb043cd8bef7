/*
 * Keeps the app's account and its tokens in the Android AccountManager under a single account
 * type. addAccount creates the account with its password and a userUuid extra, then stores the
 * access and refresh tokens on it. The other methods list, fetch or remove accounts, and read,
 * replace or invalidate tokens. Token reads and writes work on an Account that addAccount has
 * already created.
 */
package app.user.auth

import account3.AccountLogger
import android.accounts.Account
import android.accounts.AccountManager
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import com.talviren.account.data.extension.toBundleValue
import com.talviren.account.data.util.TokenType
import network.getFirstAccount
import network.getTokenTypeKey

class LocalAccountDataStore(
    private val sharedPreferences: SharedPreferences,
    private val accountManager: AccountManager,
    private val logger: AccountLogger
) {
    /**
     * Returns true only when AccountManager creates the account. If an account with that name
     * already exists, or a SecurityException is thrown, it returns false and stores no tokens.
     */
    fun addAccount(
        uuid: String,
        email: String,
        password: String,
        authToken: String,
        refreshToken: String
    ): Boolean {
        val newAccount = Account(email, "com.talviren.account")
        val userDataBundle =
            bundleOf("userUuid" to uuid.toBundleValue())
        val addAccountExplicitly = try {
            accountManager.addAccountExplicitly(newAccount, password, userDataBundle)
        } catch (e: SecurityException) {
            logger.error(
                TAG,
                "addAccount cannot add account because there is already an account type 'com.talviren.account' $e"
            )
            false
        }

        // The tokens are written only after the account exists, because setAuthToken stores them
        // against that account.
        if (addAccountExplicitly) {
            accountManager.setAuthToken(newAccount, "accessTokenType", authToken)
            accountManager.setAuthToken(newAccount, "refreshTokenType", refreshToken)
            return true
        }
        return false
    }

    fun getAccounts(): Array<Account> {
        return accountManager.getAccountsByType("com.talviren.account")
    }

    fun getAccount(): Account? {
        return getFirstAccount(accountManager)
    }

    fun removeAccount(account: Account) {
        accountManager.removeAccountExplicitly(account)
    }

    /**
     * peekAuthToken reads the cached token without prompting the user and returns null when none
     * is stored.
     */
    fun getToken(account: Account, tokenType: TokenType): String? {
        return accountManager.peekAuthToken(account, getTokenTypeKey(tokenType))
    }

    fun setAccessToken(account: Account, token: String) {
        accountManager.setAuthToken(account, getTokenTypeKey(TokenType.ACCESS), token)
    }

    /**
     * The access token is read first because both branches invalidate it. ACCESS invalidates only
     * that token, REFRESH invalidates both tokens, and any other TokenType changes nothing.
     */
    fun invalidateTokens(account: Account, tokenType: TokenType) {
        val accessToken = accountManager.peekAuthToken(account, "accessTokenType")
        when (tokenType) {
            TokenType.ACCESS -> {
                accountManager.invalidateAuthToken("com.talviren.account", accessToken)
            }

            TokenType.REFRESH -> {
                val refreshToken = accountManager.peekAuthToken(account, "refreshTokenType")
                accountManager.invalidateAuthToken("com.talviren.account", accessToken)
                accountManager.invalidateAuthToken("com.talviren.account", refreshToken)
            }

            else -> {
            }
        }
    }

    companion object {
        private val TAG = AccountLogger.create(LocalAccountDataStore::class.java)
    }
}
