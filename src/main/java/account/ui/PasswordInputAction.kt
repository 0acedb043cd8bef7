/*
 * Forwards each value from the password field to handler as an UpdatePassword event; the cast
 * throws for a null or non-String item.
 */
package account.ui

import app.account2.AccountEventHandler
import app.ui.model.ItemHandler
import com.talviren.presentation.viewmodels.account.state.AccountEvent

internal data class PasswordInputAction(
    private val handler: AccountEventHandler
) : ItemHandler {
    override fun handle(item: Any?) {
        handler.dispatch(AccountEvent.Input.UpdatePassword(item as String))
    }
}
