/*
 * Implements the Android account-manager authenticator for a single account type, answering every
 * interactive request with a Bundle that holds an Intent for the injected activity class. The
 * Intent's extras tell that activity which flow to run: create, confirm, reject a second account,
 * or log in again. getAuthToken first requires the calling package to share a signature with the
 * embedded app package. It then serves the access or refresh token cached in AccountManager,
 * falling back to the login-prompt Intent when none is cached. Property editing, feature checks
 * and credential updates return null, and removal is always allowed.
 */
package com.talviren.account.data.authenticator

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
import com.talviren.account.domain.exception.AuthenticatorException
import com.talviren.account.util.Logger

/**
 * activityClass is launched for every interactive flow; embeddedAppPackage is the package whose
 * signature callers must match, and when it is null getAuthToken answers every caller with an
 * empty bundle.
 */
internal class AccountAuthenticator<T : Activity>(
    private val context: Context,
    private val accountManager: AccountManager,
    private val activityClass: Class<T>,
    private val embeddedAppPackage: String?,
    private val logger: Logger,
) : AbstractAccountAuthenticator(context) {

    /**
     * Passing the AccountManager response into the Intent lets the launched activity report its
     * result to the caller that is still waiting. The token type extra is always the refresh type,
     * whichever token was missing.
     */
    private fun createPromptLoginBundle(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?
    ): Bundle? {
        val intent = Intent(context, activityClass)
            .putExtras(
                bundleOf(
                    AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                    AccountManager.KEY_ACCOUNT_NAME to account.name,
                    AccountManager.KEY_ACCOUNT_TYPE to account.type,
                    AccountManager.KEY_USERDATA to options,
                    KEY_AUTH_TOKEN_TYPE to KEY_REFRESH_TOKEN_TYPE
                )
            )

        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    /**
     * Success answer in the shape getAuthToken callers read: account name and type plus the token
     * under KEY_AUTHTOKEN.
     */
    private fun createTokenBundle(account: Account, token: String): Bundle? =
        bundleOf(
            AccountManager.KEY_ACCOUNT_NAME to account.name,
            AccountManager.KEY_ACCOUNT_TYPE to account.type,
            AccountManager.KEY_AUTHTOKEN to token
        )

    private fun getAccessToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?
    ): Bundle? {
        // peekAuthToken reads only the cached value and does no network work; a blank string
        // counts as absent, so both "" and "  " lead to the login prompt.
        val accessToken: String? = accountManager.peekAuthToken(account, KEY_ACCESS_TOKEN_TYPE)
        return if (accessToken.isNullOrBlank()) {
            createPromptLoginBundle(response, account, options)
        } else {
            createTokenBundle(account, accessToken)
        }
    }

    private fun getRefreshToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?
    ): Bundle? {
        // Same lookup as getAccessToken but for the refresh token type, with the same
        // blank-means-absent rule.
        val refreshToken: String? = accountManager.peekAuthToken(account, KEY_REFRESH_TOKEN_TYPE)

        if (refreshToken.isNullOrBlank()) {
            return createPromptLoginBundle(response, account, options)
        }

        return createTokenBundle(account, refreshToken)
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle
    ): Bundle? {
        logger.debug(LOG_TAG, "addAccount")
        // Only one account is allowed: an existing one leads to an error intent
        val intent: Intent =
            accountManager.getAccountsByType(accountType).takeIf { it.isNotEmpty() }?.let {
                // The rejection Intent carries only the response, the type and the error code;
                // options, token type and features are dropped because no account will be created.
                Intent(context, activityClass).putExtras(
                    bundleOf(
                        AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                        AccountManager.KEY_ACCOUNT_TYPE to accountType,
                        AccountManager.KEY_ERROR_CODE to KEY_ERROR_CODE_ONE_ACCOUNT_ALLOWED
                    )
                )
            } ?: Intent(context, activityClass).putExtras(
                bundleOf(
                    AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                    AccountManager.KEY_ACCOUNT_TYPE to accountType,
                    AccountManager.KEY_USERDATA to options,
                    KEY_AUTH_TOKEN_TYPE to authTokenType,
                    KEY_FEATURES to requiredFeatures,
                    KEY_CREATE_ACCOUNT to true
                )
            )
        // Both branches answer with an Intent, so AccountManager always starts the activity, which
        // tells the cases apart by KEY_ERROR_CODE versus KEY_CREATE_ACCOUNT.
        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?
    ): Bundle? {
        logger.debug(LOG_TAG, "confirmCredentials")
        // KEY_CONFIRM_ACCOUNT tells the activity to re-verify the named existing account instead
        // of creating one.
        val intent = Intent(context, activityClass).putExtras(
            bundleOf(
                AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to response,
                AccountManager.KEY_ACCOUNT_NAME to account.name,
                AccountManager.KEY_ACCOUNT_TYPE to account.type,
                AccountManager.KEY_USERDATA to options,
                KEY_CONFIRM_ACCOUNT to true
            )
        )
        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    override fun editProperties(
        response: AccountAuthenticatorResponse,
        accountType: String
    ): Bundle? {
        logger.debug(LOG_TAG, "editProperties")
        // Null means no properties screen is offered for this account type.
        return null
    }

    override fun getAccountRemovalAllowed(
        response: AccountAuthenticatorResponse?,
        account: Account?
    ): Bundle {
        logger.debug(LOG_TAG, "getAccountRemovalAllowed")
        return Bundle().apply {
            // Removal is never vetoed, for any account.
            putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
        }
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        logger.debug(LOG_TAG, "getAuthToken with authTokenType $authTokenType")
        try {
            val packageManager: PackageManager = context.packageManager
            // The calling package is read from options under the androidPackageName key; when it
            // is absent, an empty bundle is returned, which carries neither a token nor an Intent.
            val callerPackageName = options.getString(ANDROID_PACKAGE_NAME) ?: return Bundle.EMPTY
            val requiredPackageName = embeddedAppPackage ?: return Bundle.EMPTY
            // checkSignatures returns SIGNATURE_MATCH (0) when both packages are signed alike and
            // negative codes otherwise, such as an unknown package, so any value below the match
            // code is refused.
            if (packageManager.checkSignatures(
                    requiredPackageName,
                    callerPackageName
                ) < PackageManager.SIGNATURE_MATCH
            ) {
                return Bundle.EMPTY
            }
        } catch (e: AuthenticatorException) {
            logger.error(LOG_TAG, "getAuthToken failed because of caller signature check $e")
            return Bundle.EMPTY
        }

        // Only the two known token type names are served; any other type yields an empty bundle.
        return when (authTokenType) {
            KEY_ACCESS_TOKEN_TYPE -> {
                getAccessToken(response, account, options)
            }
            KEY_REFRESH_TOKEN_TYPE -> {
                getRefreshToken(response, account, options)
            }
            else -> {
                Bundle.EMPTY
            }
        }
    }

    override fun getAuthTokenLabel(authTokenType: String): String {
        logger.debug(LOG_TAG, "getAuthTokenLabel")
        // The label shown to users is the raw token type string.
        return authTokenType
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>
    ): Bundle? {
        logger.debug(LOG_TAG, "hasFeatures")
        // Null is returned for every feature query.
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        logger.debug(LOG_TAG, "updateCredentials")
        // Null is returned, so no credential-update flow is offered.
        return null
    }

    /**
     * The KEY_* strings are extra names shared with the launched activity; the two *_TOKEN_TYPE
     * values also serve as the AccountManager token type names.
     */
    companion object {
        const val ACCOUNT_TYPE = "com.talviren.account"
        const val KEY_USER_DATA_UUID = "userUuid"
        const val KEY_CONFIRM_ACCOUNT = "confirmAccount"
        const val ANDROID_PACKAGE_NAME = "androidPackageName"
        const val KEY_CREATE_ACCOUNT = "createAccount"
        const val KEY_ACCESS_TOKEN_TYPE = "accessTokenType"
        const val KEY_REFRESH_TOKEN_TYPE = "refreshTokenType"
        const val KEY_FEATURES = "features"
        const val KEY_AUTH_TOKEN_TYPE = "authTokenType"
        const val KEY_ERROR_CODE_ONE_ACCOUNT_ALLOWED = "oneAccountAllowed"

        val LOG_TAG = Logger.makeTag(AccountAuthenticator::class.java)
    }
}
