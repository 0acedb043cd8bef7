/*
 * Models what the account screens report as a closed hierarchy: each ViewScreen singleton carries
 * the fixed page string of one screen, and Event covers flow outcomes, where successes are
 * singletons and failures are classes that carry the error code of that attempt.
 */
package com.talviren.account.domain.model

/**
 * What the account screens report to the host's analytics: screens viewed and flow outcomes.
 */
sealed class RfAccountTracking {

    sealed class ViewScreen(val page: String) : RfAccountTracking() {
        object Login : ViewScreen("login")
        object Register : ViewScreen("register")
        object Profile : ViewScreen("profile")
        object ChangePassword : ViewScreen("change_password")
        object ForgotPassword : ViewScreen("forgot_password")
        object ForgotPasswordSuccess : ViewScreen("forgot_password_success")
    }

    sealed class Event : RfAccountTracking() {
        object LoginSucceed : Event()
        /**
         * A new instance is made for each failure, because the error code differs from one attempt
         * to the next.
         */
        class LoginFailed(val errorCode: String) : Event()
        object RegisterSucceed : Event()
        class RegisterFailed(val errorCode: String) : Event()
        object LogoutSucceed : Event()
        object ChangePasswordSucceed : Event()
        class ChangePasswordFailed(val errorCode: String) : Event()
        class ForgotPasswordFailed(val errorCode: String) : Event()
    }
}
