/*
 * Acts as the Android account authenticator that answers AccountManager requests for this app's
 * account type. Add, confirm and token-miss requests all answer with a KEY_INTENT bundle that
 * starts activityClass, carrying the AccountAuthenticatorResponse so that activity can send the
 * final result. getAuthToken returns only tokens already cached through peekAuthToken, and only to
 * callers whose package has the same signature as packageName. Removal is always allowed, and
 * editProperties, hasFeatures and updateCredentials return null.
 */
package account.auth

import account3.AccountLogger
import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * When packageName is null, getAuthToken returns Bundle.EMPTY for every caller, so no token or
 * intent is ever handed out.
 */
internal class AccountAuthenticator(
    private val context: Context,
    private val accountManager: AccountManager,
    private val activityClass: Class<out Activity>,
    private val packageName: String?,
    private val logger: AccountLogger,
) : AbstractAccountAuthenticator(context) {

    companion object {
        private val TAG = AccountLogger.tagFor(
            AccountAuthenticator::class.java)
    }

    /**
     * Shared by both token getters when no usable token is cached. The response extra lets the
     * started activity report back to AccountManager. The authTokenType extra is always
     * "refreshTokenType", even when an access token was asked for.
     */
    private fun buildIntentResult(
        response: AccountAuthenticatorResponse?,
        account: Account,
        options: Bundle?,
    ) = bundleOf(
        AccountManager.KEY_INTENT to Intent(
            context, activityClass)
            .putExtras(bundleOf(
                AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                AccountManager.KEY_ACCOUNT_NAME to account.name,
                AccountManager.KEY_ACCOUNT_TYPE to account.type,
                AccountManager.KEY_USERDATA to options,
                "authTokenType" to "refreshTokenType")))

    private fun buildTokenResult(
        account: Account,
        token: String,
    ) = bundleOf(
        AccountManager.KEY_ACCOUNT_NAME to account.name,
        AccountManager.KEY_ACCOUNT_TYPE to account.type,
        AccountManager.KEY_AUTHTOKEN to token)

    private fun getAccessTokenBundle(
        response: AccountAuthenticatorResponse?,
        account: Account,
        options: Bundle?,
    ): Bundle {
        // peekAuthToken only reads the token cached for this account and type and returns null if
        // there is none; nothing is fetched here.
        val token = accountManager.peekAuthToken(
            account, "accessTokenType")

        // A null, empty or whitespace-only token counts as missing, so the caller gets the sign-in
        // intent instead of a token.
        return if (token == null || token.isBlank()) {
            buildIntentResult(response, account, options)
        } else {
            buildTokenResult(account, token)
        }
    }

    private fun getRefreshTokenBundle(
        response: AccountAuthenticatorResponse?,
        account: Account,
        options: Bundle?,
    ): Bundle {
        val token = accountManager.peekAuthToken(
            account, "refreshTokenType")

        // Same test as the access path with the branches swapped; a blank refresh token also falls
        // back to the intent.
        return if (token != null && token.isNotBlank()) {
            buildTokenResult(account, token)
        } else {
            buildIntentResult(response, account, options)
        }
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle,
    ): Bundle {
        logger.debug(TAG, "addAccount")

        val accounts = accountManager.getAccountsByType(accountType)

        val intent = when {
            // If any account of this type already exists, the activity gets the error code
            // "oneAccountAllowed" in place of the createAccount flag, and options, authTokenType
            // and features are not passed.
            accounts.size != 0 -> {
                Intent(context, activityClass)
                    .putExtras(bundleOf(
                        AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                        AccountManager.KEY_ACCOUNT_TYPE to accountType,
                        AccountManager.KEY_ERROR_CODE to "oneAccountAllowed")
                    )
            }
            else -> {
                Intent(context, activityClass)
                    .putExtras(bundleOf(
                        AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                        AccountManager.KEY_ACCOUNT_TYPE to accountType,
                        AccountManager.KEY_USERDATA to options,
                        "authTokenType" to authTokenType,
                        "features" to requiredFeatures,
                        "createAccount" to true)
                    )
            }
        }

        // Accounts are never created here; the result is always an intent for the activity.
        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?,
    ): Bundle {
        logger.debug(TAG, "confirmCredentials")

        // Credentials are never checked here; the activity gets the account and the confirmAccount
        // flag and does the check.
        return bundleOf(
            AccountManager.KEY_INTENT to Intent(
                context, activityClass)
                .putExtras(bundleOf(
                    AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                    AccountManager.KEY_ACCOUNT_NAME to account.name,
                    AccountManager.KEY_ACCOUNT_TYPE to account.type,
                    AccountManager.KEY_USERDATA to options,
                    "confirmAccount" to true)))
    }

    override fun editProperties(
        response: AccountAuthenticatorResponse,
        accountType: String,
    ): Bundle? {
        logger.debug(TAG, "editProperties")
        return null
    }

    override fun getAccountRemovalAllowed(
        response: AccountAuthenticatorResponse?,
        account: Account?,
    ): Bundle {
        logger.debug(TAG, "getAccountRemovalAllowed")

        return Bundle().apply {
            putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
        }
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle,
    ): Bundle? {
        logger.debug(TAG, "getAuthToken with authTokenType $authTokenType")

        val pm = context.packageManager
        // A request without the caller's package name gets an empty bundle, with neither a token
        // nor an intent.
        val pkgName = options.getString(AccountManager.KEY_ANDROID_PACKAGE_NAME)
            ?: return Bundle.EMPTY
        packageName ?: return Bundle.EMPTY

        return when {
            // checkSignatures returns SIGNATURE_MATCH (0) only when both packages are signed
            // alike, and every failure code is negative. For example, a caller signed with another
            // key gets SIGNATURE_NO_MATCH (-3) and receives Bundle.EMPTY.
            pm.checkSignatures(packageName, pkgName) >= PackageManager.SIGNATURE_MATCH -> {
                // Any token type other than the two known strings gets an empty bundle.
                when (authTokenType) {
                    "accessTokenType" -> {
                        getAccessTokenBundle(response, account, options)
                    }
                    "refreshTokenType" -> {
                        getRefreshTokenBundle(response, account, options)
                    }
                    else -> Bundle.EMPTY
                }
            }
            else -> Bundle.EMPTY
        }
    }

    override fun getAuthTokenLabel(authTokenType: String): String {
        logger.debug(TAG, "getAuthTokenLabel")
        // The label shown for a token type is just the type string itself.
        return authTokenType
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>,
    ): Bundle? {
        logger.debug(TAG, "hasFeatures")
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle? {
        logger.debug(TAG, "updateCredentials")
        return null
    }
}
