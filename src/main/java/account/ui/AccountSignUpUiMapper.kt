package account.ui

import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import app.analytics2.ActionPayload
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState
import resources.Strings
import app.builder.AdjustHit
import app.ui.model.ActionList
import app.ui.model.AnnotatedTextUiModel
import app.ui.model.AnnotationUrlUiModel
import app.ui.model.ImageUiModel
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel

/**
 * Assembles the sign-up form from the shared email, password, submit and option mappers; it only
 * maps state and holds no state itself.
 */
internal class AccountSignUpUiMapper(
    private val accountEmailUiMapper: AccountEmailUiMapper,
    private val accountPasswordUiMapper: AccountPasswordUiMapper,
    private val submitUiMapper: SubmitUiMapper,
    private val optionUiMapper: OptionUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val strings: Strings
) {

    fun toScreenState(state: AccountState.SignUp): ScreenUiModel = ScreenUiModel.TitledScreen.FormScreen(
        lastFocusedField = state.lastFocusedField,
        home = GoBackUiAction(uiActionHandler),
        title = strings.signUpTitle,
        titleImage = TextUiModel(
            text = strings.signUpHeadline,
            style = TextStyle.TITLE_EXTRA_LARGE,
            lineLimit = TextUiModel.MaxLines.Unlimited,
        ),
        subtitle = null,
        logo = ImageUiModel.Resource("ic_talviren.xml", null),
        emailInput = accountEmailUiMapper.signUpField(state),
        passwordInput = accountPasswordUiMapper.signUpField(state),
        inputEvent = with(submitUiMapper) {
            // The submit event carries the current email and password from state, so the button
            // always submits what the form holds at render time.
            AccountEvent.Input.SignUp(state.email, state.password, defaultValidation())
                .submitButton(
                    legal = AnnotatedTextUiModel(
                        text = strings.signUpLegalText,
                        links = ActionList(
                            listOf(
                                AnnotationUrlUiModel(
                                    strings.termsOfUseLabel,
                                    "https://www.broadcaster.example/terms-of-use"
                                ),
                                AnnotationUrlUiModel(
                                    strings.cookiePolicyLabel,
                                    "https://www.broadcaster.example/cookie-policy"
                                ),
                            )
                        ),
                        TextStyle.TEXT_SMALL,
                    ),
                    label = strings.signUpButtonLabel,
                    legalPrivacy = state.legalPrivacy,
                )
        },
        options = with(optionUiMapper) {
            // One option: a button that switches to log-in; the false argument is passed through
            // to ShowLogIn unchanged.
            ActionList(
                buttons = listOf(
                    createButton(
                        AccountEvent.Navigation.ShowLogIn(false),
                        TextUiModel(
                            strings.alreadyRegisteredText,
                            TextStyle.TITLE_EXTRA_LARGE,
                            TextUiModel.MaxLines.Unlimited,
                        ),
                        buttonText = strings.logInButtonLabel,
                    )
                ),
            )
        },
    )

    /**
     * Analytics payload for submit: no extra parameters and a single Adjust event token.
     */
    private fun defaultValidation(): ActionPayload =
        ActionPayload.Event.SimpleAction(emptyMap(), null, adjustHit = AdjustHit(listOf("lzpuq0")))
}
