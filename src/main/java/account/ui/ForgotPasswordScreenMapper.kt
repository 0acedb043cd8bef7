/*
 * Builds the forgot-password form screen from ForgotPassword state. The form has a header text,
 * the forgotten-password email field in the first input slot and a submit button. Back dispatches
 * AccountEvent.Start through handler. The loader on submit follows state.isRequestRunning.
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

internal class ForgotPasswordScreenMapper(
    private val accountEmailUiMapper: AccountEmailUiMapper,
    private val submitUiMapper: EventButtonMapper,
    private val strings: Strings,
    private val handler: AccountEventHandler,
) {
    /**
     * The submit event captures state.email at mapping time, so only a newly mapped state carries
     * an updated address; the second input slot, the header subtext and the header image are all
     * null.
     */
    fun toForgotPasswordScreen(
        state: AccountState.ForgotPassword,
    ): ScreenUiModel =
        ScreenUiModel.TitledScreen.FormScreen(
            goBackAction = UiAccountAction(
                handler = handler,
                event = AccountEvent.Start,
            ),
            title = strings.forgotPasswordTitle(),
            headerText = TextUiModel(
                label = strings.forgotPasswordHeader(),
                style = TextStyle.TEXT_LARGE,
                maxLines = MaxLines.Unlimited,
            ),
            headerSubtext = null,
            headerImage = null,
            firstInput = accountEmailUiMapper.forgottenPasswordField(
                state = state,
            ),
            secondInput = null,
            submit = submitUiMapper.mapEvent(
                AccountEvent.Input.ForgotPassword(
                    email = state.email,
                ),
                label = strings.forgotPasswordSubmit(),
                mustDisplayLoader = state.isRequestRunning,
            ),
        )
}
