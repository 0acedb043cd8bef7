/*
 * The factory builds one handler per navigator; the handler reacts only to AccountCreated, by
 * opening account creation.
 */
package fk

import accountcreation.CreateAccountEvent
import accountnavigation.CreateAccountNavigator
import com.talviren.presentation.UiEventHandler
import javax.inject.Inject

/**
 * Builds the handler of the create-account screen's user events for a navigator.
 */
class CreateAccountUiUserEventHandlerFactory @Inject constructor() {
    /**
     * Returns a new handler on every call; the factory holds no state.
     */
    fun create(navigator: CreateAccountNavigator): UiEventHandler<CreateAccountEvent> =
        CreateAccountUiUserEventHandler(navigator)
}

/**
 * The create button opens the account registration; declining or closing only ends the screen.
 */
class CreateAccountUiUserEventHandler(
    private val navigator: CreateAccountNavigator,
) : UiEventHandler<CreateAccountEvent> {
    override fun handle(event: CreateAccountEvent) {
        // Every other event is ignored here and causes no navigation.
        if (event == CreateAccountEvent.AccountCreated) {
            navigator.openAccountCreation()
        }
    }
}
