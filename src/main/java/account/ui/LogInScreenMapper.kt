/*
 * Builds the log-in form screen from LogIn state. The screen has an app image header, the email
 * field and the password field. Submit dispatches LogIn with the email and password held in state
 * and shows a loader while a request is running. Two options sit below the form: a blanked
 * forgot-password button, and a sign-up button under a prompt text. Unlike the change-email,
 * change-password, forgot-password and delete screens, back uses GoBackUiAction through
 * uiActionHandler, not an account event.
 */
package account.ui

import strings.Strings
import app.ui.model.ActionList
import app.ui.model.ButtonStyle
import app.ui.model.ImageUiModel
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TextUiModel.MaxLines
import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState

/**
 * The class is public but its constructor is internal, so only code in the same module can create
 * it.
 */
class LogInScreenMapper internal constructor(
    private val accountEmailUiMapper: AccountEmailUiMapper,
    private val accountPasswordUiMapper: PasswordUiMapper,
    private val submitUiMapper: EventButtonMapper,
    private val optionUiMapper: OptionUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val strings: Strings
) {
    /**
     * The sign-up option always sends isFocusingInput = false, while this screen's own input focus
     * on open comes from state.isFocusingInput; the LogIn event snapshots email and password at
     * mapping time.
     */
    fun toLogInScreen(state: AccountState.LogIn): ScreenUiModel =
        ScreenUiModel.TitledScreen.FormScreen(
            goBackAction = GoBackUiAction(uiActionHandler),
            title = strings.logInTitle(),
            headerText = TextUiModel(
                strings.logInHeader(),
                maxLines = MaxLines.Unlimited,
                style = TextStyle.TITLE_EXTRA_LARGE
            ),
            headerSubtext = null,
            headerImage = ImageUiModel.Resource("ic_talviren.xml", null),
            firstInput = accountEmailUiMapper.logInField(state),
            secondInput = accountPasswordUiMapper.mapLogIn(state),
            submit = submitUiMapper.mapEvent(
                AccountEvent.Input.LogIn(
                    email = state.email,
                    password = state.password
                ),
                mustDisplayLoader = state.isRequestRunning,
                label = strings.logInSubmit(),
            ),
            options = ActionList(
                listOf(
                    optionUiMapper.createButton(
                        event = AccountEvent.Navigation.ShowForgotPassword,
                        buttonStyle = ButtonStyle.BLANKED,
                        buttonText = strings.forgotPasswordButtonText(),
                    ),
                    optionUiMapper.createButton(
                        event = AccountEvent.Navigation.ShowSignUp(isFocusingInput = false),
                        label = TextUiModel(
                            label = strings.signUpPrompt(),
                            style = TextStyle.TITLE_EXTRA_LARGE,
                            maxLines = MaxLines.Unlimited
                        ),
                        buttonText = strings.signUpButtonLabel()
                    )
                )
            ),
            isFocusingInputOnOpen = state.isFocusingInput
        )
}
