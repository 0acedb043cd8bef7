/*
 * Turns an account message into a localized sentence, using the injected Context's string
 * resources. Both map and invoke return the same text, so callers may use either form.
 */
package com.talviren.radio.talviren.android.screen.account

import android.content.Context
import com.talviren.domain.account.usecase.ObserveAccountUseCase.AccountAction
import com.talviren.radio.talviren.android.R
import javax.inject.Inject

/**
 * Turns an account message into the text shown to the user: Text is a log-in and Label a new
 * account (both carry the e-mail), Blank a log-out and Empty a deleted account.
 */
class AccountResultEventMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * The two kinds that carry content fill the string's format argument with message.content. The
     * other two are singletons that use plain strings with no argument.
     */
    fun map(message: AccountAction.Message): String = when (message) {
        is AccountAction.Message.Text -> context.getString(R.string.account_result_logged_in, message.content)
        is AccountAction.Message.Label -> context.getString(R.string.account_result_registered, message.content)
        AccountAction.Message.Blank -> context.getString(R.string.account_result_logged_out)
        AccountAction.Message.Empty -> context.getString(R.string.account_result_deleted)
    }

    /**
     * Delegates to map, so an instance can be called like a function: mapper(message).
     */
    operator fun invoke(message: AccountAction.Message): String = map(message)
}
