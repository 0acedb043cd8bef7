package com.talviren.account.ui.base

/**
 * Every error a credentials form can report. The nested sealed classes group errors by screen, so
 * a when over one of them is exhaustive.
 */
sealed class CredentialsFormErrorStatus {
    object FirstFieldInvalid : CredentialsFormErrorStatus()
    object FirstFieldMissing : CredentialsFormErrorStatus()
    object SecondFieldInvalid : CredentialsFormErrorStatus()
    object SecondFieldMissing : CredentialsFormErrorStatus()
    object NetworkError : CredentialsFormErrorStatus()
    object ServerError : CredentialsFormErrorStatus()
    object UnknownError : CredentialsFormErrorStatus()

    /**
     * Contains all password specific error.
     */
    sealed class Password : CredentialsFormErrorStatus() {
        /**
         * If SecondFieldMissing or SecondFieldInvalid is not enough for the given password.
         */
        object Invalid : CredentialsFormErrorStatus()

        /**
         * The password cannot be the same as the email.
         */
        object SameAsEmail : CredentialsFormErrorStatus()
    }

    sealed class Login : CredentialsFormErrorStatus() {
        /**
         * Used when the email or password is invalid.
         */
        object MailOrPasswordInvalid : Login()
    }

    sealed class Register : CredentialsFormErrorStatus() {
        /**
         * Used when the email is already in use.
         */
        object EmailAlreadyExists : Register()
    }

    sealed class ForgotPassword : CredentialsFormErrorStatus() {
        /**
         * Used when there is no user for the given email.
         */
        object UserNotFound : ForgotPassword()
    }

    /**
     * A separate object from ForgotPassword.UserNotFound, so the two never compare equal.
     */
    sealed class ChangePassword : CredentialsFormErrorStatus() {
        /**
         * Used when there is no user for the given email.
         */
        object UserNotFound : ChangePassword()
    }
}
