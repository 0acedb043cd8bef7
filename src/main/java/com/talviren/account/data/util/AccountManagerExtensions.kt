/*
 * Reads user data from the first account of type com.talviren.account, falling back to
 * String.empty() when there is no such account or no value for the key; the user id is read under
 * the key userUuid.
 */
package com.talviren.account.data.util

import android.accounts.Account
import android.accounts.AccountManager

import com.talviren.account.data.extension.empty

internal fun AccountManager.getCurrentAccount(): Account? =
    this.getAccountsByType("com.talviren.account").firstOrNull()

internal fun AccountManager.getAccountUserData(userDataKey: String): String {
    val account = getCurrentAccount() ?: return String.empty()

    return getUserData(
        account,
        userDataKey,
    ) ?: String.empty()
}

internal fun AccountManager.getCurrentAccountUserId() =
    getAccountUserData("userUuid")
