/*
 * Builds the email input row for the account forms (change email, forgotten password, log in and
 * sign up) from each form's state. Each public method picks a title text and turns the state's
 * typed error into a message or null. It then passes both to inputField, which wraps them in a
 * title above an email-typed input. Errors that concern something other than the email, such as
 * token, unknown, user-not-found or password errors, map to null, so this field shows no error for
 * them. Every input built here sends its events through the same handler via EmailInputAction.
 */
package account.ui

import app.model2.NoOpAction
import com.talviren.presentation.viewmodels.account.state.AccountState
import app.account2.AccountEventHandler
import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.SignUpError
import strings.Strings
import app.ui.model.InputTextUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TextWithInputUiModel

internal class AccountEmailUiMapper(
    private val handler: AccountEventHandler,
    private val strings: Strings,
) {
    /**
     * Unlike the other three fields, the title comes from the caller's label instead of
     * strings.emailFieldTitle().
     */
    fun changeEmailField(state: AccountState.ChangeEmail, label: String) = inputField(
        errorMessage = changeEmailErrorText(state.error),
        value = label,
        onDone = null,
    )

    fun forgottenPasswordField(state: AccountState.ForgotPassword) = inputField(
        errorMessage = forgottenPasswordErrorText(state.error),
        value = strings.emailFieldTitle(),
        onDone = null,
    )

    fun logInField(state: AccountState.LogIn) = inputField(
        errorMessage = logInErrorText(state, state.error),
        value = strings.emailFieldTitle(),
        // The log-in state holds no success message (none is set anywhere), so none is shown.
        onDone = null,
    )

    fun signUpField(state: AccountState.SignUp) = inputField(
        errorMessage = signUpErrorText(state, state.error),
        value = strings.emailFieldTitle(),
        onDone = null,
    )

    private fun changeEmailErrorText(error: ChangeEmailError?) = when (error) {
        ChangeEmailError.FieldIsMissing -> strings.fieldIsMissingError()

        ChangeEmailError.InvalidMail -> strings.invalidMailError()

        ChangeEmailError.MailAlreadyExists -> strings.mailAlreadyExistsError()

        // Listing every remaining case keeps the when exhaustive, so a new ChangeEmailError value
        // will not compile until it is mapped here.
        ChangeEmailError.InvalidToken, ChangeEmailError.Unknown, ChangeEmailError.UserNotFound,
        null -> null
    }

    private fun forgottenPasswordErrorText(error: ForgottenPasswordError?) = when (error) {
        ForgottenPasswordError.FieldIsMissing -> strings.fieldIsMissingError()

        ForgottenPasswordError.UserNotFound, ForgottenPasswordError.Unknown, null -> null
    }

    // A missing field is only shown on the email input while the email is still empty.
    private fun logInErrorText(state: AccountState.LogIn, error: LogInError?) = when (error) {
        LogInError.FieldIsMissing -> if (state.email.isNotEmpty()) null else strings.fieldIsMissingError()

        LogInError.MailOrPasswordInvalid -> strings.mailOrPasswordInvalid()

        LogInError.Unknown, null -> null
    }

    // A missing field is only shown on the email input while the email is still empty.
    private fun signUpErrorText(state: AccountState.SignUp, error: SignUpError?) = when (error) {
        SignUpError.FieldIsMissing -> if (state.email.isNotEmpty()) null else strings.fieldIsMissingError()

        SignUpError.InvalidMail -> strings.invalidMailError()

        SignUpError.MailAlreadyExists -> strings.mailAlreadyExistsError()

        // Password errors get no message on the email input; like Unknown and null, they give null
        // here.
        SignUpError.PasswordSameAsEmail, SignUpError.PasswordTooShort,
        SignUpError.Unknown, null -> null
    }

    /**
     * value is the title label shown above the input, not the input's content; onDone becomes the
     * input's support text, and every caller passes null, so no support text is shown.
     */
    private fun inputField(errorMessage: String?, value: String, onDone: String?) = TextWithInputUiModel(
        text = TextUiModel(
            label = value,
            style = TextStyle.TITLE_SMALL,
            maxLines = TextUiModel.MaxLines.Unlimited,
        ),
        input = InputTextUiModel(
            hint = strings.emailInputLabel(),
            type = InputTextUiModel.InputType.Email,
            supportText = onDone,
            error = errorMessage,
            action = EmailInputAction(handler),
            onFinishInput = NoOpAction.INSTANCE,
        ),
    )
}
