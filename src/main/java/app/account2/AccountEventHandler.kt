/*
 * The single entry through which the account screens pass each AccountEvent on.
 */
package app.account2

import com.talviren.presentation.viewmodels.account.state.AccountEvent

/**
 * Receives the account screens' events (AccountViewModel).
 */
interface AccountEventHandler {
    fun dispatch(event: AccountEvent)
}
