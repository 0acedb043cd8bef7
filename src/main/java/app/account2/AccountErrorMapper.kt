/*
 * Turns account-flow error events into optional snackbar messages and hands them to the message
 * pusher. showError sends each AccountEvent.Error subtype to the private mapper for its error
 * type. Each mapper returns a built snackbar or null, and null means nothing is shown. Snackbar
 * text comes from Strings, and the snackbar is built through the DslFactory.
 */
package app.account2

import app.builder.DslFactory
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.DeleteAccountError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.authentication.SignUpError
import app.dates.MessagePusher
import strings.Strings

class AccountErrorMapper(
    private val modelsFactory: DslFactory,
    private val strings: Strings,
    private val messagePusher: MessagePusher,
) {

    /**
     * The when picks only the text, and the let wraps it in a snackbar only when it is non-null,
     * so InvalidToken produces no message.
     */
    private fun deleteAccountMessage(error: DeleteAccountError): Message? = when (error) {
        DeleteAccountError.Unknown -> strings.unknownError()
        DeleteAccountError.UserNotFound -> strings.userNotFoundError()
        DeleteAccountError.InvalidToken -> null
    }?.let {
        modelsFactory.snackBar {
            setText(it)
        }.build()
    }

    private fun forgottenPasswordMessage(error: ForgottenPasswordError) = when (error) {
        ForgottenPasswordError.FieldIsMissing -> null
        // UserNotFound is shown with the generic unknown-error text rather than a user-not-found
        // text.
        ForgottenPasswordError.UserNotFound,
        ForgottenPasswordError.Unknown,
        -> modelsFactory.snackBar {
            setText(strings.unknownError())
        }.build()
    }

    /**
     * Only Unknown yields a snackbar; invalid credentials and missing fields return null.
     */
    private fun logInMessage(error: LogInError) = when (error) {
        LogInError.Unknown -> modelsFactory.snackBar {
            setText(strings.unknownError())
        }.build()
        LogInError.MailOrPasswordInvalid,
        LogInError.FieldIsMissing,
        -> null
    }

    /**
     * Every LogOutError case maps to the same generic snackbar, so this mapper never returns null.
     */
    private fun logOutMessage(error: LogOutError) = when (error) {
        LogOutError.FieldIsMissing,
        LogOutError.InvalidToken,
        LogOutError.Unknown,
        -> modelsFactory.snackBar {
            setText(strings.unknownError())
        }.build()
    }

    /**
     * Errors about the entered mail return null, while token, user and unknown failures share the
     * generic text.
     */
    private fun changeEmailMessage(error: ChangeEmailError) = when (error) {
        ChangeEmailError.MailAlreadyExists,
        ChangeEmailError.InvalidMail,
        ChangeEmailError.FieldIsMissing,
        -> null
        ChangeEmailError.InvalidToken,
        ChangeEmailError.UserNotFound,
        ChangeEmailError.Unknown,
        -> strings.unknownError()
    }?.let {
        modelsFactory.snackBar {
            setText(it)
        }.build()
    }

    private fun changePasswordMessage(error: ChangePasswordError) = when (error) {
        // Unlike the other mappers, a missing field here gets its own message instead of null.
        ChangePasswordError.FieldIsMissing -> strings.fieldIsMissingError()
        ChangePasswordError.InvalidPassword,
        ChangePasswordError.PasswordSameAsEmail,
        ChangePasswordError.PasswordTooShort,
        -> null
        ChangePasswordError.InvalidToken,
        ChangePasswordError.UserNotFound,
        ChangePasswordError.Unknown,
        -> strings.unknownError()
    }?.let {
        modelsFactory.snackBar {
            setText(it)
        }.build()
    }

    /**
     * As with log-in, only Unknown produces a snackbar.
     */
    private fun signUpMessage(error: SignUpError) = when (error) {
        SignUpError.Unknown -> modelsFactory.snackBar {
            setText(strings.unknownError())
        }.build()
        SignUpError.FieldIsMissing,
        SignUpError.InvalidMail,
        SignUpError.MailAlreadyExists,
        SignUpError.PasswordTooShort,
        SignUpError.PasswordSameAsEmail,
        -> null
    }

    fun showError(event: AccountEvent.Error) {
        // Each branch yields a Message or null, and the safe call skips the push on null. For
        // example, LogIn with MailOrPasswordInvalid pushes nothing, while LogOut with any error
        // pushes the generic snackbar.
        when (event) {
            is AccountEvent.Error.ChangeEmail -> changeEmailMessage(event.error)
            is AccountEvent.Error.ChangePassword -> changePasswordMessage(event.error)
            is AccountEvent.Error.DeleteAccount -> deleteAccountMessage(event.error)
            is AccountEvent.Error.ForgottenPassword -> forgottenPasswordMessage(event.error)
            is AccountEvent.Error.LogIn -> logInMessage(event.error)
            is AccountEvent.Error.LogOut -> logOutMessage(event.error)
            is AccountEvent.Error.SignUp -> signUpMessage(event.error)
        }?.let {
            messagePusher.handle(it)
        }
    }
}
