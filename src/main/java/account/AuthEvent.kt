/*
 * Closed hierarchy of authentication events. Because each level is sealed, a when over AuthEvent,
 * UserEvent or AuthResult can be exhaustive without an else branch.
 */
package account

import account2.AnalyticsScreen
import validation.ValidationResult

sealed class AuthEvent {
    class TrackSelected(val trackType: AnalyticsScreen) : AuthEvent()
    /**
     * Sign-in transitions produced by AccountSessionManager; the signed-in case carries the
     * current user's id.
     */
    sealed class UserEvent : AuthEvent() {
        class UserSignedIn(val userUuid: String) : UserEvent()
        object UserSignedOut : UserEvent()
    }
    /**
     * Outcomes and UI states of auth flows. The error cases wrap a ValidationResult, and the
     * success cases carry the email used.
     */
    sealed class AuthResult : AuthEvent() {
        data class LoginCompleted(val email: String) : AuthResult()
        data class LoginError(val failure: ValidationResult) : AuthResult()
        data class RegisterError(val failure: ValidationResult) : AuthResult()
        data class RegisterCompleted(val email: String) : AuthResult()
        data class ForgotPasswordError(val failure: ValidationResult) : AuthResult()
        data class ChangePasswordError(val failure: ValidationResult) : AuthResult()
        object LoggedOut : AuthResult()
        object Dismissed : AuthResult()
        object Loading : AuthResult()
        object Idle : AuthResult()
    }
}
