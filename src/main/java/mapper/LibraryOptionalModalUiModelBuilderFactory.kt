/*
 * The factory ties the injected context to one event handler. The builder turns string resources
 * into a modal with a close button and two actions. Each button's ClickAction sends its events to
 * the handler in the order they are listed.
 */
package mapper

import android.content.Context
import com.talviren.design.utils.ClickAction
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event
import javax.inject.Inject

/** Builds the library's step 2 modal builder for one view model. */
class LibraryOptionalModalUiModelBuilderFactory @Inject constructor(
    private val context: Context,
) {
    fun create(vm: UiEventHandler<Event>) = LibraryOptionalModalUiModelBuilder(context, vm)
}

/** The step 2 modal: log in, or be reminded later; each click goes to [vm]. */
class LibraryOptionalModalUiModelBuilder(
    private val context: Context,
    private val vm: UiEventHandler<Event>,
) {
    /**
     * Only the close button gets an icon. The login button sends LoginButtonClicked and then
     * OpenLogin, in that order, on every click.
     */
    fun build(): LibraryUiModel = LibraryUiModel.OptionalModal(
        title = context.getString(R.string.library_login_modal_title),
        description = context.getString(R.string.library_login_modal_description),
        closeButton = LibraryUiModel.ModalButton(
            context.getString(R.string.modal_close_button_content_description),
            send(Event.UserEvent.ModalDismissed),
            R.drawable.vd_close,
        ),
        firstButton = LibraryUiModel.ModalButton(
            context.getString(R.string.library_login_modal_login),
            send(Event.UserEvent.LoginButtonClicked, Event.UserEvent.OpenLogin),
        ),
        secondButton = LibraryUiModel.ModalButton(
            context.getString(R.string.library_login_modal_later),
            send(Event.UserEvent.RemindLaterClicked),
        ),
    )

    /**
     * Captures the events array, so an action replays the same events on every click; with no
     * events, a click does nothing.
     */
    private fun send(vararg events: Event) = ClickAction { events.forEach(vm::handle) }
}
