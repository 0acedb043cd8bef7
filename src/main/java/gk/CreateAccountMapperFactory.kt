/*
 * Pairs a factory that needs no dependencies with a mapper that turns the event handler it is
 * given into the click callbacks of a fixed modal. Nothing in the state varies: initialState
 * always gives the same texts and buttons. Each button and the close action only forward one
 * CreateAccountEvent to the handler, which decides what happens next.
 */
package gk

import account.CreateAccountScreenState
import accountcreation.CreateAccountEvent
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.modal.ModalProperty
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import textresource.TextResource
import thumbnail.Thumbnail

/**
 * Builds the mapper of the create-account screen's state for the handler its buttons report to.
 */
class CreateAccountMapperFactory @Inject constructor() {
    /**
     * Makes a new mapper on every call and keeps no reference to it, so each handler has its own
     * mapper.
     */
    fun create(uiEventHandler: UiEventHandler<CreateAccountEvent>) = CreateAccountMapper(uiEventHandler)
}

/**
 * The create-account modal: the invitation to create an account, a create button, a decline button,
 * and the close button.
 */
class CreateAccountMapper(
    private val uiEventHandler: UiEventHandler<CreateAccountEvent>,
) {
    /**
     * The lambdas capture uiEventHandler, so clicks reach the handler this mapper was built with
     * even after the state is copied. Both buttons are Primary entries, told apart only by their
     * colors and style.
     */
    fun initialState() = CreateAccountScreenState(
        ModalProperty.StateDescriptionProperty(
            thumbnail = Thumbnail.None,
            title = TextResource.Resource(R.string.library_create_account_banner_title),
            state = ModalProperty.StateDescriptionProperty.StateDescription.Text(
                TextResource.Resource(R.string.library_create_account_banner_description),
            ),
            buttons = listOf(
                ModalProperty.Button.Primary(
                    content = ButtonContent.LabelResContent(TextResource.Resource(R.string.library_create_account_banner_button)),
                    clickAction = { uiEventHandler.handle(CreateAccountEvent.AccountCreated) },
                    colors = ButtonColors.ByType(ButtonType.PRIMARY),
                    style = ButtonStyle.FILLED,
                ),
                ModalProperty.Button.Primary(
                    content = ButtonContent.LabelResContent(TextResource.Resource(R.string.create_account_decline)),
                    clickAction = { uiEventHandler.handle(CreateAccountEvent.Cancelled) },
                    colors = ButtonColors.ByType(ButtonType.TERTIARY),
                    style = ButtonStyle.BLANKED,
                ),
            ),
            closeAction = { uiEventHandler.handle(CreateAccountEvent.Dismissed) },
        ),
    )
}
