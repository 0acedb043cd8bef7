/*
 * Forwards each value from the new-password field to handler as an UpdateNewPassword event; the
 * cast throws for a null or non-String item.
 */
package account.ui

import app.account2.AccountEventHandler
import app.ui.model.ItemHandler
import com.talviren.presentation.viewmodels.account.state.AccountEvent

internal data class NewPasswordInputAction(
    private val handler: AccountEventHandler
) : ItemHandler {
    override fun handle(item: Any?) {
        handler.dispatch(AccountEvent.Input.UpdateNewPassword(item as String))
    }
}
