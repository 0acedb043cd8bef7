/*
 * Wraps an account event as a labelled, clickable action. onClick dispatches the stored event to
 * the handler, and getLabel returns the accessibility text, which is a fixed French text unless
 * the caller passes one.
 */
package account.ui

import com.talviren.presentation.viewmodels.account.state.AccountEvent
import app.account2.AccountEventHandler
import app.ui.model.Labeled

internal data class UiAccountAction(
    private val handler: AccountEventHandler,
    private val event: AccountEvent,
    val accessibility: String = "Action sur le Compte utilisateur à définir"
) : Labeled {
    override fun getLabel(): String = accessibility

    override fun onClick() {
        handler.dispatch(event)
    }
}
