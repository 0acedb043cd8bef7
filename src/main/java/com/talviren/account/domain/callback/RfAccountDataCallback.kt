/*
 * Defines the sealed set of payloads sent to account callbacks: Event for results of account
 * operations, Track for a tracked user action, and State for the connection status.
 */
package com.talviren.account.domain.callback

import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.model.RfAccountTracking

sealed class RfAccountDataCallback {

    /**
     * Account events such as login, registration and password changes.
     */
    sealed class Event : RfAccountDataCallback() {
        /**
         * Data classes compare by their fields, while object cases are single shared instances.
         */
        data class LoginCompleted(val email: String) : Event()

        data class LoginError(val failure: Failure) : Event()

        data class RegisterError(val failure: Failure) : Event()

        data class RegisterCompleted(val email: String) : Event()

        data class ForgotPasswordError(val failure: Failure) : Event()

        data class ChangePasswordError(val failure: Failure) : Event()

        object ForgotPasswordCompleted : Event()

        object ChangePasswordCompleted : Event()

        object LogoutCompleted : Event()

        object DeleteAccountCompleted : Event()
    }

    /**
     * Tracking of a user action.
     */
    class Track(val trackType: RfAccountTracking) : RfAccountDataCallback()

    /**
     * Connection state of the user.
     */
    sealed class State : RfAccountDataCallback() {
        /**
         * The CallbackManagerImpl in this package builds this with the id from
         * getCurrentAccountUserId. As a plain class it compares by identity.
         */
        class Connected(val userUuid: String) : State()

        object NotConnected : State()
    }
}
