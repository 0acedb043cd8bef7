package account.ui

import app.account2.AccountEventHandler
import app.ui.model.ItemHandler
import com.talviren.presentation.viewmodels.account.state.AccountEvent

/**
 * Forwards each edit of the password field as an UpdatePassword event.
 */
internal data class PasswordInputAction(
    private val handler: AccountEventHandler
) : ItemHandler<String> {
    override fun handle(input: String) {
        handler.handle(AccountEvent.Input.UpdatePassword(input))
    }
}
