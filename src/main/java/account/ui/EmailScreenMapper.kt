/*
 * Builds the change-email form screen from ChangeEmail state. The header shows the current
 * address, state.oldEmail, as subtext. Only the second input slot is filled, with the email field
 * from accountEmailUiMapper. The submit button shows a loader while a request is running. Back
 * dispatches AccountEvent.Start through handler.
 */
package account.ui

import app.account2.AccountEventHandler
import strings.Strings
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TextUiModel.MaxLines
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState

internal class EmailScreenMapper(
    private val handler: AccountEventHandler,
    private val accountEmailUiMapper: AccountEmailUiMapper,
    private val submitUiMapper: EventButtonMapper,
    private val strings: Strings
) {
    /**
     * ChangeEmail is built from the state values at mapping time, so the button submits the
     * oldEmail and newEmail held when this state was mapped; firstInput stays null and the field
     * goes in the second slot.
     */
    fun toEmailScreen(
        state: AccountState.ChangeEmail
    ): ScreenUiModel = ScreenUiModel.TitledScreen.FormScreen(
        goBackAction = UiAccountAction(
            handler = handler,
            event = AccountEvent.Start
        ),
        title = strings.changeEmailTitle(),
        headerText = TextUiModel(
            label = strings.changeEmailHeader(),
            maxLines = MaxLines.Unlimited,
            style = TextStyle.TITLE_EXTRA_LARGE
        ),
        headerSubtext = TextUiModel(
            label = state.oldEmail,
            maxLines = MaxLines.Unlimited,
            style = TextStyle.TEXT_LARGE
        ),
        headerImage = null,
        firstInput = null,
        secondInput = accountEmailUiMapper.changeEmailField(state, strings.emailLabel()),
        submit = submitUiMapper.mapEvent(
            event = AccountEvent.Input.ChangeEmail(
                oldEmail = state.oldEmail,
                newEmail = state.newEmail
            ),
            label = strings.submitLabel(),
            mustDisplayLoader = state.isRequestRunning
        )
    )
}
