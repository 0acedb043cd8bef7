package com.talviren.presentation.viewmodels.account.state

import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.DeleteAccountError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.authentication.SignUpError

/**
 * Represents the possible states of the user's account within the app.
 */
sealed interface AccountState {

    /**
     * Initial state of the account.
     */
    data object Idle : AccountState

    /**
     * Represents a state where the user is logged in.
     *
     * @property email The email of the logged-in user.
     * @property error An optional error associated with logging out.
     */
    data class Logged(
        val email: String = "",
        val error: LogOutError? = null,
    ) : AccountState

    /**
     * Represents the state of signing up a new user.
     *
     * @property email The email used for signup.
     * @property password The password used for signup.
     * @property error An optional error that occurred during signup.
     * @property isFocusingInput Indicates whether the user is currently focusing on signup input.
     * @property isRequestRunning Tracks whether the sign-up request is in progress.
     */
    data class SignUp(
        val email: String = "",
        val password: String = "",
        val error: SignUpError? = null,
        val isFocusingInput: Boolean = false,
        val isRequestRunning: Boolean = false,
    ) : AccountState

    /**
     * Represents the state of logging in a user.
     *
     * @property email The email of the user attempting to log in.
     * @property password The password for the user attempting to log in.
     * @property error An optional error associated with the login attempt.
     * @property isFocusingInput Indicates whether the user is currently focusing on login input.
     * @property emailFromAutoComplete Email used during the autofill operation.
     * @property passwordFromAutoComplete Password used during the autofill operation.
     * @property isRequestRunning Tracks whether the login request is in progress.
     */
    data class LogIn(
        val email: String = "",
        val password: String = "",
        val error: LogInError? = null,
        val isFocusingInput: Boolean = false,
        val emailFromAutoComplete: String? = null,
        val passwordFromAutoComplete: String? = null,
        val isRequestRunning: Boolean = false,
    ) : AccountState

    /**
     * Represents the state of forgetting a password.
     *
     * @property email The email address of the user requesting a password reset.
     * @property error An optional error encountered during the forgotten password process.
     * @property isFocusingInput Indicates whether the user is currently focusing on the email address input.
     * @property isRequestRunning Tracks whether the forgotten-password request is in progress.
     */
    data class ForgotPassword(
        val email: String = "",
        val error: ForgottenPasswordError? = null,
        val isFocusingInput: Boolean = false,
        val isRequestRunning: Boolean = false,
    ) : AccountState

    /**
     * Represents the state when a password reset has been requested.
     *
     * @property email The email address to which the reset email has been sent.
     * @property isRequestRunning A boolean flag indicating if the password reset request is currently running.
     */
    data class PasswordReset(
        val email: String,
        val isRequestRunning: Boolean,
    ) : AccountState

    /**
     * Represents the state of changing a password.
     *
     * @property oldPassword The old password being changed.
     * @property newPassword The new password to be set.
     * @property error An optional error associated with the password change.
     * @property isFocusingInput Indicates whether the user is currently focusing on the old password input.
     * @property oldPasswordFromAutoComplete Old password used during the autofill operation.
     * @property isRequestRunning Tracks whether the change password request is in progress.
     */
    data class ChangePassword(
        val oldPassword: String = "",
        val newPassword: String = "",
        val error: ChangePasswordError? = null,
        val isFocusingInput: Boolean = false,
        val oldPasswordFromAutoComplete: String? = null,
        val isRequestRunning: Boolean = false,
    ) : AccountState

    /**
     * Represents the state when deleting an account.
     *
     * @property email The email address of the user requesting account deletion.
     * @property error An optional error encountered during the account deletion process.
     */
    data class DeleteAccount(
        val email: String = "",
        val error: DeleteAccountError? = null,
    ) : AccountState

    /**
     * Represents the state of changing an email address.
     *
     * @property oldEmail The old email address to be changed.
     * @property newEmail The new email address to be set.
     * @property error An optional error associated with the email change.
     * @property isFocusingInput Indicates whether the user is currently focusing on the email input.
     * @property isRequestRunning Tracks whether the change email request is in progress.
     */
    data class ChangeEmail(
        val oldEmail: String = "",
        val newEmail: String = "",
        val error: ChangeEmailError? = null,
        val isFocusingInput: Boolean = false,
        val isRequestRunning: Boolean = false,
    ) : AccountState
}

/**
 * Opens the change-email screen, prefilled with the email only when coming from Logged.
 */
fun AccountState.reset(): AccountState =
    if (this is AccountState.Logged) AccountState.ChangeEmail(oldEmail = email) else AccountState.ChangeEmail()

/**
 * Opens delete-account, carrying the email over only from Logged.
 */
fun AccountState.toEmptyState(): AccountState =
    if (this is AccountState.Logged) AccountState.DeleteAccount(email = email) else AccountState.DeleteAccount()

/**
 * Moves to ForgotPassword, keeping the email typed in LogIn, SignUp or ForgotPassword.
 */
fun AccountState.toLoggedOut(): AccountState = when (this) {
    is AccountState.ForgotPassword -> AccountState.ForgotPassword(email = email)
    is AccountState.LogIn -> AccountState.ForgotPassword(email = email)
    is AccountState.SignUp -> AccountState.ForgotPassword(email = email)
    is AccountState.ChangeEmail, is AccountState.DeleteAccount, is AccountState.ChangePassword,
    is AccountState.Logged, is AccountState.PasswordReset, AccountState.Idle,
    -> AccountState.ForgotPassword()
}

/**
 * Moves to LogIn; input focus is requested only when arriving from a non-form state.
 */
fun AccountState.showLogIn(event: AccountEvent.Navigation.ShowLogIn): AccountState = when (this) {
    is AccountState.ForgotPassword -> AccountState.LogIn(email = email)
    // Switching tabs does not lose typed credentials.
    is AccountState.LogIn -> AccountState.LogIn(email = email, password = password)
    is AccountState.SignUp -> AccountState.LogIn(email = email, password = password)
    is AccountState.ChangeEmail, is AccountState.DeleteAccount, is AccountState.ChangePassword,
    is AccountState.Logged, is AccountState.PasswordReset, AccountState.Idle,
    -> AccountState.LogIn(isFocusingInput = event.isFocusingInput)
}

fun AccountState.showSignUp(event: AccountEvent.Navigation.ShowSignUp): AccountState = when (this) {
    is AccountState.ForgotPassword -> AccountState.SignUp(email = email)
    is AccountState.LogIn -> AccountState.SignUp(email = email, password = password)
    is AccountState.SignUp -> AccountState.SignUp(email = email, password = password)
    is AccountState.ChangeEmail, is AccountState.DeleteAccount, is AccountState.ChangePassword,
    is AccountState.Logged, is AccountState.PasswordReset, AccountState.Idle,
    -> AccountState.SignUp(isFocusingInput = event.isFocusingInput)
}

/**
 * Only LogIn and ChangePassword react; any other state is returned unchanged.
 */
fun AccountState.setCredentials(email: String, password: String): AccountState = when (this) {
    is AccountState.LogIn -> copy(
        email = email,
        password = password,
        emailFromAutoComplete = email,
        passwordFromAutoComplete = password,
    )
    // ChangePassword receives only the password, in two of its fields; the email is dropped.
    is AccountState.ChangePassword -> copy(oldPassword = password, oldPasswordFromAutoComplete = password)
    else -> this
}

fun AccountState.setEmail(email: String): AccountState = when (this) {
    is AccountState.SignUp -> copy(email = email)
    is AccountState.LogIn -> copy(email = email)
    is AccountState.ForgotPassword -> copy(email = email)
    is AccountState.ChangeEmail -> copy(newEmail = email)
    // States without an editable email field are returned as is.
    is AccountState.ChangePassword, is AccountState.Logged, is AccountState.DeleteAccount,
    is AccountState.PasswordReset, AccountState.Idle,
    -> this
}

/**
 * Sets the new password; only ChangePassword holds one.
 */
fun AccountState.setPassword(password: String): AccountState =
    if (this is AccountState.ChangePassword) copy(newPassword = password) else this

/**
 * Sets the typed password (the old one for ChangePassword).
 */
fun AccountState.setErrorMessage(password: String): AccountState = when (this) {
    is AccountState.SignUp -> copy(password = password)
    is AccountState.LogIn -> copy(password = password)
    is AccountState.ChangePassword -> copy(oldPassword = password)
    is AccountState.ChangeEmail, is AccountState.PasswordReset, is AccountState.ForgotPassword,
    is AccountState.DeleteAccount, is AccountState.Logged, AccountState.Idle,
    -> this
}

/**
 * Logged, DeleteAccount and Idle ignore the loading flag and come back unchanged.
 */
fun AccountState.setLoading(isRequestRunning: Boolean): AccountState = when (this) {
    is AccountState.SignUp -> copy(isRequestRunning = isRequestRunning)
    is AccountState.LogIn -> copy(isRequestRunning = isRequestRunning)
    is AccountState.ForgotPassword -> copy(isRequestRunning = isRequestRunning)
    is AccountState.ChangeEmail -> copy(isRequestRunning = isRequestRunning)
    is AccountState.ChangePassword -> copy(isRequestRunning = isRequestRunning)
    is AccountState.PasswordReset -> copy(isRequestRunning = isRequestRunning)
    is AccountState.Logged, is AccountState.DeleteAccount, AccountState.Idle -> this
}
