/*
 * Translates authentication failures from the app layer into domain error values, with one
 * stateless method per account operation. The source types are paired by each method's signature,
 * not by name: change-email errors come from TokenResult, account deletion from SignInResult,
 * forgotten password from ProfileResult and log-out from SignUpInError. Every when here is an
 * expression with no else branch, so it must cover all cases of its source type. Adding a case to
 * a source type stops compilation until a mapping is added here.
 */
package app.mapper

import app.auth.LogInError2
import app.auth.PasswordResult
import app.auth.ProfileResult
import app.auth.SignInResult
import app.auth.SignUpError2
import app.auth.SignUpInError
import app.auth.TokenResult
import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.DeleteAccountError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.authentication.SignUpError

class AuthErrorMapper {
    /**
     * Six cases, each passed to the ChangeEmailError of the same name, including Unknown as the
     * catch-all.
     */
    fun mapChangeEmailError(error: TokenResult): ChangeEmailError =
        when (error) {
            TokenResult.FieldIsMissing -> ChangeEmailError.FieldIsMissing
            TokenResult.InvalidToken -> ChangeEmailError.InvalidToken
            TokenResult.InvalidMail -> ChangeEmailError.InvalidMail
            TokenResult.MailAlreadyExists -> ChangeEmailError.MailAlreadyExists
            TokenResult.UserNotFound -> ChangeEmailError.UserNotFound
            TokenResult.Unknown -> ChangeEmailError.Unknown
        }

    /**
     * Seven cases, each kept distinct, so both password rules, PasswordTooShort and
     * PasswordSameAsEmail, reach the domain unchanged.
     */
    fun mapChangePasswordError(error: PasswordResult): ChangePasswordError =
        when (error) {
            PasswordResult.FieldIsMissing -> ChangePasswordError.FieldIsMissing
            PasswordResult.InvalidToken -> ChangePasswordError.InvalidToken
            PasswordResult.InvalidPassword -> ChangePasswordError.InvalidPassword
            PasswordResult.PasswordSameAsEmail -> ChangePasswordError.PasswordSameAsEmail
            PasswordResult.PasswordTooShort -> ChangePasswordError.PasswordTooShort
            PasswordResult.UserNotFound -> ChangePasswordError.UserNotFound
            PasswordResult.Unknown -> ChangePasswordError.Unknown
        }

    /**
     * Covers exactly three cases; since the when needs no else, SignInResult has no FieldIsMissing
     * to map on this path.
     */
    fun mapDeleteAccountError(error: SignInResult): DeleteAccountError =
        when (error) {
            SignInResult.InvalidToken -> DeleteAccountError.InvalidToken
            SignInResult.UserNotFound -> DeleteAccountError.UserNotFound
            SignInResult.Unknown -> DeleteAccountError.Unknown
        }

    fun mapForgottenPasswordError(error: ProfileResult): ForgottenPasswordError =
        when (error) {
            ProfileResult.FieldIsMissing -> ForgottenPasswordError.FieldIsMissing
            ProfileResult.UserNotFound -> ForgottenPasswordError.UserNotFound
            ProfileResult.Unknown -> ForgottenPasswordError.Unknown
        }

    /**
     * Four source cases fold into three results, so after mapping, a caller cannot tell these two
     * failures apart.
     */
    fun mapLogInError(error: LogInError2): LogInError =
        when (error) {
            LogInError2.FieldIsMissing -> LogInError.FieldIsMissing
            // An invalid token is reported as invalid credentials.
            LogInError2.MailOrPasswordInvalid, LogInError2.InvalidToken -> LogInError.MailOrPasswordInvalid
            LogInError2.Unknown -> LogInError.Unknown
        }

    /**
     * Three cases map by name, FieldIsMissing included, even though they come from a type named
     * for sign-up and sign-in.
     */
    fun mapLogOutError(error: SignUpInError): LogOutError =
        when (error) {
            SignUpInError.FieldIsMissing -> LogOutError.FieldIsMissing
            SignUpInError.InvalidToken -> LogOutError.InvalidToken
            SignUpInError.Unknown -> LogOutError.Unknown
        }

    /**
     * Unlike the change mappers, there is no InvalidToken or UserNotFound case, so SignUpError2
     * carries neither.
     */
    fun mapSignUpError(error: SignUpError2): SignUpError =
        when (error) {
            SignUpError2.FieldIsMissing -> SignUpError.FieldIsMissing
            SignUpError2.MailAlreadyExists -> SignUpError.MailAlreadyExists
            SignUpError2.PasswordTooShort -> SignUpError.PasswordTooShort
            SignUpError2.PasswordSameAsEmail -> SignUpError.PasswordSameAsEmail
            SignUpError2.InvalidMail -> SignUpError.InvalidMail
            SignUpError2.Unknown -> SignUpError.Unknown
        }
}
