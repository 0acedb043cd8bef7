/*
 * Reads per-user values from the first account of one fixed type, returning an empty string when
 * no such account or key exists.
 */
package app.account.network

import android.accounts.Account
import android.accounts.AccountManager
import com.talviren.account.data.extension.empty

internal fun AccountManager.getUserDataOrEmpty(userDataKey: String): String {
    val account = firstAccount ?: return String.empty()
    return getUserData(account, userDataKey) ?: String.empty()
}

/**
 * Null when no account of this type is registered.
 */
internal val AccountManager.firstAccount: Account?
    get() = getAccountsByType("com.talviren.account").firstOrNull()

internal val AccountManager.userUuid: String
    get() = getUserDataOrEmpty("userUuid")
