/*
 * Builds a text-plus-button row whose large button dispatches the given account event through the
 * handler when clicked. The text above the button is optional, and the button style defaults to
 * INVERSE.
 */
package account.ui

import button.ButtonContent
import app.builder.ButtonSize
import button.ButtonUiModel
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import app.account2.AccountEventHandler
import app.ui.model.ButtonStyle
import app.ui.model.TextUiModel
import app.ui.model.TextWithButtonUiModel

internal class OptionUiMapper(
    private val handler: AccountEventHandler
) {
    /**
     * A new UiAccountAction is made on each call; because it is a data class, two rows built from
     * the same handler and event hold equal actions.
     */
    fun createButton(
        event: AccountEvent,
        label: TextUiModel? = null,
        buttonText: String,
        buttonStyle: ButtonStyle = ButtonStyle.INVERSE
    ) = TextWithButtonUiModel(
        text = label,
        buttonUiModel = ButtonUiModel(
            action = UiAccountAction(handler, event),
            style = buttonStyle,
            content = ButtonContent.Text(buttonText, null),
            size = ButtonSize.L,
        )
    )
}
