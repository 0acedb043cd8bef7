/*
 * Builds the password block, a title plus a password field, for log-in, sign-up and
 * change-password screens. Each public method passes createPasswordScreen a title, an error
 * string, whether support text is hidden, a prefilled value and a finish action. The private error
 * methods turn a domain error into a localized string or null, and null leaves the field with no
 * error. No error is looked up when the state's error is null.
 */
package account.ui

import app.account2.AccountEventHandler
import app.model2.NoOpAction
import strings.Strings
import app.ui.model.InputTextUiModel
import app.ui.model.InputTextUiModel.InputType
import app.ui.model.ItemHandler
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TextUiModel.MaxLines
import app.ui.model.TextWithInputUiModel
import com.talviren.presentation.viewmodels.account.state.AccountState.ChangePassword
import com.talviren.presentation.viewmodels.account.state.AccountState.LogIn
import com.talviren.presentation.viewmodels.account.state.AccountState.SignUp
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.SignUpError

internal class PasswordUiMapper(
    private val handler: AccountEventHandler,
    private val strings: Strings,
) {

    /**
     * Log-in hides the support text and prefills the field from the state's autocompleted
     * password.
     */
    fun mapLogIn(state: LogIn) = createPasswordScreen(
        error = state.error?.let { logInErrorMessage(state, it) },
        hideSupportText = true,
        forcedValue = state.passwordFromAutoComplete,
    )

    /**
     * Sign-up keeps every default: the default title, visible support text and
     * PasswordInputAction.
     */
    fun mapSignUp(state: SignUp) = createPasswordScreen(
        error = state.error?.let { signUpErrorMessage(state, it) },
    )

    /**
     * Uses NewPasswordInputAction in place of PasswordInputAction. Only the too-short and
     * same-as-email errors produce a message here.
     */
    fun mapChangePasswordForm(state: ChangePassword) = createPasswordScreen(
        title = strings.oldPasswordTitle(),
        error = state.error?.let { changePasswordErrorMessage(it) },
        onFinishInput = NewPasswordInputAction(handler),
    )

    /**
     * Shows a message only for InvalidPassword, and prefills the field with the autocompleted old
     * password.
     */
    fun mapChangePasswordError(state: ChangePassword) = createPasswordScreen(
        error = state.error?.let { invalidPasswordMessage(it) },
        title = strings.changePasswordTitle(),
        hideSupportText = true,
        forcedValue = state.oldPasswordFromAutoComplete,
    )

    /**
     * onFinishInput becomes the input's action, while the input's own onFinishInput field is
     * always NoOp. The support text becomes null when hideSupportText is true, and
     * strings.defaultTitle() is called only when no title is passed.
     */
    private fun createPasswordScreen(
        error: String?,
        title: String = strings.defaultTitle(),
        hideSupportText: Boolean = false,
        onFinishInput: ItemHandler = PasswordInputAction(handler),
        forcedValue: String? = null,
    ) = TextWithInputUiModel(
        text = TextUiModel(
            label = title,
            style = TextStyle.TITLE_SMALL,
            maxLines = MaxLines.Unlimited,
        ),
        input = InputTextUiModel(
            hint = strings.passwordHint(),
            supportText = strings.passwordSupportText().takeIf { !hideSupportText },
            type = InputType.Password,
            onFinishInput = NoOpAction.INSTANCE,
            error = error,
            forcedValue = forcedValue,
            action = onFinishInput,
        ),
    )

    private fun signUpErrorMessage(
        state: SignUp,
        error: SignUpError,
    ) = when (error) {
        // For example, FieldIsMissing with password "abc" yields null: the message appears only
        // while the password is empty.
        SignUpError.FieldIsMissing -> strings.fieldIsMissingError()
            .takeIf { state.password.isEmpty() }

        SignUpError.PasswordTooShort -> strings.passwordTooShort()

        SignUpError.PasswordSameAsEmail -> strings.passwordSameAsEmail()

        // Mail errors and Unknown put no message on the password field.
        SignUpError.MailAlreadyExists,
        SignUpError.InvalidMail,
        SignUpError.Unknown,
        -> null
    }

    private fun logInErrorMessage(
        state: LogIn,
        error: LogInError,
    ) = when (error) {
        // Follows the same rule as sign-up: with a non-empty password, FieldIsMissing shows
        // nothing here.
        LogInError.FieldIsMissing -> strings.fieldIsMissingError()
            .takeIf { state.password.isEmpty() }

        LogInError.MailOrPasswordInvalid -> strings.mailOrPasswordInvalid()
        // Unknown shows no message on the field.
        LogInError.Unknown -> null
    }

    /**
     * Any other error, PasswordTooShort included, gives null.
     */
    private fun invalidPasswordMessage(error: ChangePasswordError) =
        strings.invalidPassword().takeIf { error == ChangePasswordError.InvalidPassword }

    private fun changePasswordErrorMessage(error: ChangePasswordError) = when (error) {
        ChangePasswordError.PasswordTooShort -> strings.passwordTooShort()
        // InvalidPassword and the remaining errors give null here, and InvalidPassword is shown by
        // invalidPasswordMessage instead.
        ChangePasswordError.PasswordSameAsEmail -> strings.passwordSameAsEmail()
        else -> null
    }
}
