/*
 * Gathers every account-screen event under one sealed type, so a when over it must cover each
 * case, and Input, Navigation and Error can be matched as groups through their sealed parents.
 */
package com.talviren.presentation.viewmodels.account.state

import app.analytics2.ActionPayload
import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.DeleteAccountError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.authentication.SignUpError

/**
 * Everything that happens on the account screens: user input, navigation between the screens,
 * results of the account requests and their errors.
 */
sealed interface AccountEvent {

    /**
     * A single instance with no payload, as are the other data objects here.
     */
    data object Start : AccountEvent

    /**
     * The results outside the groups carry only what the next step needs: an email, the new
     * credentials or the new password.
     */
    data class LoggedResult(val email: String) : AccountEvent

    data class PasswordReset(val email: String) : AccountEvent

    data class SignUpSuccess(val email: String, val password: String) : AccountEvent

    data class ChangePasswordSuccess(val password: String) : AccountEvent

    /**
     * Update events carry one field's text; LogIn, SignUp and AutoComplete carry email and
     * password together.
     */
    sealed interface Input : AccountEvent {
        data class LogIn(val email: String, val password: String) : Input
        data class SignUp(val email: String, val password: String, val register: ActionPayload) : Input
        data object LogOut : Input
        data class ChangePassword(val oldPassword: String, val newPassword: String) : Input
        data class ChangeEmail(val oldEmail: String, val newEmail: String) : Input
        data class ForgotPassword(val email: String) : Input
        data class AutoComplete(val email: String, val password: String) : Input
        data class UpdateEmail(val email: String) : Input
        data class UpdatePassword(val password: String) : Input
        data class UpdateNewPassword(val password: String) : Input
    }

    sealed interface Navigation : AccountEvent {
        /**
         * ShowLogIn and ShowSignUp are the only navigation events with a payload, telling the
         * screen whether to focus its input.
         */
        data class ShowLogIn(val isFocusingInput: Boolean) : Navigation
        data class ShowSignUp(val isFocusingInput: Boolean) : Navigation
        data object ShowLogged : Navigation
        data object ShowForgotPassword : Navigation
        data object ShowChangePassword : Navigation
        data object ShowChangeEmail : Navigation
        data object ShowDeleteAccount : Navigation
        data object Close : Navigation
    }

    /**
     * Error cases reuse the names of Input cases (LogIn, LogOut, SignUp, ChangeEmail,
     * ChangePassword), so code with both in scope must qualify them.
     */
    sealed interface Error : AccountEvent {
        data class LogIn(val error: LogInError) : Error
        data class LogOut(val error: LogOutError) : Error
        data class SignUp(val error: SignUpError) : Error
        data class ChangeEmail(val error: ChangeEmailError) : Error
        data class ChangePassword(val error: ChangePasswordError) : Error
        data class ForgottenPassword(val error: ForgottenPasswordError) : Error
        data class DeleteAccount(val error: DeleteAccountError) : Error
    }
}
