/*
 * Assembles the sign-up form screen by delegating each part. The email and password mappers build
 * the two inputs, the submit mapper builds the sign-up button with its legal text, and the option
 * mapper builds a button that switches to log-in. Every value is read from AccountState.SignUp:
 * the typed email and password, whether a request is running, and whether the input takes focus
 * when the screen opens. Back navigation goes through the generic ActionDispatcher, while the
 * submit and option events go to the account mappers.
 */
package account.ui

import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import app.analytics2.ActionPayload
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState
import strings.Strings
import app.builder.AdjustHit
import app.ui.model.ActionList
import app.ui.model.AnnotatedTextUiModel
import app.ui.model.AnnotationUrlUiModel
import app.ui.model.ImageUiModel
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel

internal class AccountSignUpUiMapper(
    private val accountEmailUiMapper: AccountEmailUiMapper,
    private val accountPasswordUiMapper: PasswordUiMapper,
    private val submitUiMapper: EventButtonMapper,
    private val optionUiMapper: OptionUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val strings: Strings
) {

    fun toScreenState(state: AccountState.SignUp): ScreenUiModel = ScreenUiModel.TitledScreen.FormScreen(
        isFocusingInputOnOpen = state.isFocusingInput,
        goBackAction = GoBackUiAction(uiActionHandler),
        title = strings.signUpTitle(),
        headerText = TextUiModel(
            label = strings.signUpHeadline(),
            style = TextStyle.TITLE_EXTRA_LARGE,
            maxLines = TextUiModel.MaxLines.Unlimited,
        ),
        headerSubtext = null,
        headerImage = ImageUiModel.Resource("ic_talviren.xml", null),
        firstInput = accountEmailUiMapper.signUpField(state),
        secondInput = accountPasswordUiMapper.mapSignUp(state),
        submit = with(submitUiMapper) {
            // The submit event carries the current email and password together with the analytics
            // payload from defaultValidation. isRequestRunning is passed as mustDisplayLoader,
            // which ties the loader to the request state.
            mapEvent(
                    AccountEvent.Input.SignUp(state.email, state.password, defaultValidation()),
                    annotatedText = AnnotatedTextUiModel(
                        text = strings.signUpLegalText(),
                        annotations = ActionList(
                            listOf(
                                AnnotationUrlUiModel(
                                    strings.termsOfUseLabel(),
                                    "https://www.broadcaster.example/terms-of-use"
                                ),
                                AnnotationUrlUiModel(
                                    strings.cookiePolicyLabel(),
                                    "https://www.broadcaster.example/cookie-policy"
                                ),
                            )
                        ),
                        TextStyle.TEXT_SMALL,
                    ),
                    label = strings.signUpButtonLabel(),
                    mustDisplayLoader = state.isRequestRunning,
                )
        },
        options = with(optionUiMapper) {
            // There is a single option, the already-registered text with a log-in button that
            // dispatches ShowLogIn(false).
            ActionList(
                listOf(
                    createButton(
                        AccountEvent.Navigation.ShowLogIn(false),
                        TextUiModel(
                            strings.alreadyRegisteredText(),
                            TextStyle.TITLE_EXTRA_LARGE,
                            TextUiModel.MaxLines.Unlimited,
                        ),
                        buttonText = strings.logInButtonLabel(),
                    )
                ),
            )
        },
    )

    /**
     * The analytics payload has an empty parameter map, a null second argument and one AdjustHit
     * holding a fixed token string.
     */
    private fun defaultValidation(): ActionPayload =
        ActionPayload.Action.SimpleAction(emptyMap<String, Any>(), null, adjust = AdjustHit(listOf("lzpuq0")))
}
