/*
 * Builds a text-with-button block for one account event. mapEvent pairs optional plain or
 * annotated text with a large filled button made by createButton. While loading, the button shows
 * a progress indicator and has a no-op action, so a tap does nothing. Otherwise it shows the label
 * and sends the event through the handler.
 */
package account.ui

import app.account2.AccountEventHandler
import app.model2.NoOpAction
import app.ui.model.AnnotatedTextUiModel
import app.ui.model.ButtonStyle
import app.ui.model.TextUiModel
import app.ui.model.TextWithButtonUiModel
import button.ButtonContent
import app.builder.ButtonSize
import button.ButtonUiModel
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import progress.StateProgressUiModel

internal class EventButtonMapper(
    private val handler: AccountEventHandler,
) {

    /**
     * label is ignored when mustDisplayLoader is true, because the button then shows progress
     * instead of text.
     */
    fun mapEvent(
        event: AccountEvent,
        text: TextUiModel? = null,
        annotatedText: AnnotatedTextUiModel? = null,
        label: String,
        mustDisplayLoader: Boolean,
    ) = TextWithButtonUiModel(
        text,
        annotatedText,
        createButton(event, label, mustDisplayLoader),
    )

    /**
     * The same flag selects both the action and the content, so a loading button can never carry
     * the event action.
     */
    private fun createButton(event: AccountEvent, buttonText: String, showProgress: Boolean) =
        ButtonUiModel(
            action = if (showProgress) NoOpAction.INSTANCE else UiAccountAction(handler, event),
            content = if (showProgress) ButtonContent.Progress(StateProgressUiModel.Loading(true)) else ButtonContent.Text(buttonText, null),
            style = ButtonStyle.FILLED,
            size = ButtonSize.L,
        )
}
