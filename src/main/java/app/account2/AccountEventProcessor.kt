/*
 * Turns each account input event into a follow-up event by running the matching use case and
 * mapping its nullable error to either an error event or a success event. All but the
 * forgot-password handler then push a success snackbar through MessagePusher, which is skipped
 * when the computed event is an AccountEvent.Error. Log in and log out also report to analytics,
 * but only on success. Each handler returns the event it computed.
 */
package app.account2

import app.builder.DslFactory
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.Message
import strings.Strings
import app.dates.MessagePusher
import app.analytics.tracking.AnalyticsHitReporter
import app.usecase.ChangeEmailUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase.ForgotPasswordUseCase
import app.usecase.HashedUserIdProvider
import app.usecase.LogInUseCase
import app.usecase.LogOutUseCase
import app.usecase.SignUpUseCase

/**
 * Every dependency is a read-only constructor value and the class keeps no mutable state, so the
 * handlers do not depend on one another's call order.
 */
class AccountEventProcessor(
    private val changeEmailUseCase: ChangeEmailUseCase,
    private val changePassword: ChangePasswordUseCase,
    private val forgottenPassword: ForgotPasswordUseCase,
    private val logIn: LogInUseCase,
    private val logOut: LogOutUseCase,
    private val signUp: SignUpUseCase,
    private val getHashedUserUuidUseCase: HashedUserIdProvider,
    private val tracker: AnalyticsHitReporter,
    private val messagePusher: MessagePusher,
    private val modelsFactory: DslFactory,
    private val strings: Strings,
) {

    suspend fun handleChangeEmail(event: AccountEvent.Input.ChangeEmail): AccountEvent {
        val result = changeEmailUseCase.changeEmail(event.newEmail)
        // A null error becomes Start and the snackbar below is shown; a non-null error becomes
        // Error.ChangeEmail and the snackbar is suppressed.
        val errorEvent = result.toErrorEvent(AccountEvent.Error::ChangeEmail)
        messagePusher.pushMessage(
            errorEvent,
            modelsFactory.snackBar {
                setText(strings.changeEmailSuccess())
            }.build()
        )
        return errorEvent
    }

    suspend fun handleForgotPassword(event: AccountEvent.Input.ForgotPassword):  AccountEvent {
        val result = forgottenPassword.requestPasswordReset(event.email)
        // No snackbar is pushed here; on success the returned PasswordReset carries the same email
        // that was submitted.
        return result.toEvent(AccountEvent.Error::ForgottenPassword, AccountEvent.PasswordReset(event.email))
    }

    suspend fun handleLogIn(event: AccountEvent.Input.LogIn): AccountEvent {
        val result = logIn.login(event.email, event.password)
        // Tracking runs before the event is built, so identify happens only on a successful login,
        // whether or not the message is later shown.
        trackLogIn(result)
        val errorEvent = result.toErrorEvent(AccountEvent.Error::LogIn)
        messagePusher.pushMessage(
            errorEvent,
            modelsFactory.snackBar {
                setText(strings.logInSuccess(event.email))
            }.build()
        )
        return errorEvent
    }

    suspend fun handleLogOut(): AccountEvent {
        val result = logOut.logOut()
        trackLogOut(result)
        // On success this returns Navigation.Close rather than Start, so the screen closes instead
        // of reloading.
        val message = result.toEvent(
            createError = AccountEvent.Error::LogOut,
            success = AccountEvent.Navigation.Close)
        messagePusher.pushMessage(
            message,
            modelsFactory.snackBar {
                setText(strings.logOutSuccess())
            }.build()
        )
        return message
    }

    suspend fun handleChangePassword(event: AccountEvent.Input.ChangePassword): AccountEvent {
        val result = changePassword.changePassword(event.oldPassword, event.newPassword)
        val message = result.toEvent(
            createError = AccountEvent.Error::ChangePassword,
            success = AccountEvent.ChangePasswordSuccess(event.newPassword))
        messagePusher.pushMessage(
            message,
            modelsFactory.snackBar {
                setText(strings.changePasswordSuccess())
            }.build()
        )
        return message
    }

    suspend fun handleSignUp(event: AccountEvent.Input.SignUp): AccountEvent {
        val result = signUp.signUp(event.email, event.password)
        // Unlike login and logout, the register hit is tracked whether or not signUp returned an
        // error.
        tracker.track(event.register)
        val message = result.toEvent(
            createError = AccountEvent.Error::SignUp,
            success = AccountEvent.SignUpSuccess(event.email, event.password)
        )
        messagePusher.pushMessage(
            message,
            modelsFactory.snackBar {
                // Sign-up reuses the log-in success text, filled with the new account's email.
                setText(strings.logInSuccess(event.email))
            }.build()
        )
        return message
    }

    /**
     * A null error means the login succeeded, so only then is the hashed user id sent to
     * analytics.
     */
    private suspend fun trackLogIn(result: LogInError?) {
        if (result == null) {
            tracker.identify(getHashedUserUuidUseCase.getHashedUserId())
        }

    }

    /**
     * Analytics is flushed only after a successful log out, that is, when the error is null.
     */
    private suspend fun trackLogOut(result: LogOutError?) {
        if (result == null) {
            tracker.flush()
        }
    }

    /**
     * A null error means success: the follow-up is Start, which reloads the logged-in screen.
     */
    private fun <E : Any> E?.toErrorEvent(createError: (E) -> AccountEvent): AccountEvent =
        toEvent(createError, AccountEvent.Start)

    /**
     * createError returns a non-null AccountEvent, so the elvis branch is reached only when the
     * receiver is null; for example, a LogInError e becomes Error.LogIn(e), while a null error
     * returns success.
     */
    private fun <E : Any> E?.toEvent(createError: (E) -> AccountEvent, success: AccountEvent): AccountEvent =
        this?.let(createError) ?: success

    /**
     * The success message is shown only when the request gave no error event.
     */
    private fun MessagePusher.pushMessage(event: AccountEvent, message: Message) {
        // The check is a type test, so any AccountEvent.Error subtype suppresses the message, and
        // all other events, including navigation ones, let it through.
        if (event !is AccountEvent.Error) handle(message)
    }
}
