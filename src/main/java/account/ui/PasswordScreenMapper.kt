/*
 * Builds the change-password form screen from ChangePassword state. The screen has no header text,
 * only an explanatory subtext. Both input slots come from accountPasswordUiMapper: the first from
 * mapChangePasswordError and the second from mapChangePasswordForm. Back dispatches
 * AccountEvent.Start through handler. The submit loader follows state.isRequestRunning.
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

internal class PasswordScreenMapper(
    private val handler: AccountEventHandler,
    private val accountPasswordUiMapper: PasswordUiMapper,
    private val submitUiMapper: EventButtonMapper,
    private val strings: Strings,
) {
    /**
     * The ChangePassword event is built from state.oldPassword and state.newPassword at mapping
     * time, so the button submits only the values present when this state was mapped.
     */
    fun toPasswordScreen(state: AccountState.ChangePassword): ScreenUiModel =
        ScreenUiModel.TitledScreen.FormScreen(
            goBackAction = UiAccountAction(handler, AccountEvent.Start),
            title = strings.changePasswordTitle(),
            headerText = null,
            headerSubtext = TextUiModel(
                label = strings.changePasswordHeaderSubtext(),
                style = TextStyle.TEXT_LARGE,
                maxLines = MaxLines.Unlimited,
            ),
            headerImage = null,
            firstInput = accountPasswordUiMapper.mapChangePasswordError(state),
            secondInput = accountPasswordUiMapper.mapChangePasswordForm(
                state = state,
            ),
            submit = submitUiMapper.mapEvent(
                event = AccountEvent.Input.ChangePassword(
                    oldPassword = state.oldPassword,
                    newPassword = state.newPassword,
                ),
                label = strings.submitLabel(),
                mustDisplayLoader = state.isRequestRunning,
            ),
        )
}
