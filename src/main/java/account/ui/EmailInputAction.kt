/*
 * Forwards each value from the email field to handler as an UpdateEmail event; the cast throws for
 * a null or non-String item.
 */
package account.ui

import app.account2.AccountEventHandler
import app.ui.model.ItemHandler
import com.talviren.presentation.viewmodels.account.state.AccountEvent

internal data class EmailInputAction(
    private val handler: AccountEventHandler,
) : ItemHandler {

    override fun handle(item: Any?) {
        handler.dispatch(AccountEvent.Input.UpdateEmail(item as String))
    }
}
