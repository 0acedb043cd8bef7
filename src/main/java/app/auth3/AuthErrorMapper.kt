/*
 * Turns a server error code string into the typed result of one operation, with one method per
 * operation. Each method is a single when lookup, and the only state is the fixed token code list.
 * Matching is exact, so any code a method does not list gives that operation's Unknown. The same
 * code can differ per method: e111 gives InvalidToken in five mappers but Unknown in the field and
 * sign-up mappers, which never check the token list.
 */
package app.auth3

import app.auth.PasswordResult
import app.auth.ProfileResult
import app.auth.SignInResult
import app.auth.SignUpError2
import app.auth.SignUpInError
import app.auth.LogInError2
import app.auth.TokenResult

// Maps the API's error codes to the typed error results of each operation.
class AuthErrorMapper {

    // Codes that all mean the token was rejected.
    private val tokenErrorCodes = listOf("e111", "e112")

    /**
     * Listed codes are tried before the token list, so e121 gives InvalidMail and e999 gives
     * Unknown.
     */
    fun mapChangeEmailError(errorCode: String): TokenResult {
        return when(errorCode) {
            "e121" -> TokenResult.InvalidMail
            "e123" -> TokenResult.MailAlreadyExists
            "e170" -> TokenResult.FieldIsMissing
            "e172" -> TokenResult.UserNotFound
            in tokenErrorCodes -> TokenResult.InvalidToken
            else -> TokenResult.Unknown
        }
    }

    /**
     * Codes e028 and e029 mean the same thing here as in sign-up; only e170 and e172 overlap with
     * change e-mail.
     */
    fun mapPasswordError(errorCode: String): PasswordResult {
        // e173 appears in no other mapper.
        return when(errorCode) {
            "e028" -> PasswordResult.PasswordTooShort
            "e029" -> PasswordResult.PasswordSameAsEmail
            "e170" -> PasswordResult.FieldIsMissing
            "e172" -> PasswordResult.UserNotFound
            "e173" -> PasswordResult.InvalidPassword
            in tokenErrorCodes -> PasswordResult.InvalidToken
            else -> PasswordResult.Unknown
        }
    }

    /**
     * e172, which means user-not-found in the change e-mail and password mappers, gives Unknown
     * here.
     */
    fun mapUserError(errorCode: String): SignInResult {
        return when(errorCode) {
            "e310" -> SignInResult.UserNotFound
            in tokenErrorCodes -> SignInResult.InvalidToken
            else -> SignInResult.Unknown
        }
    }

    /**
     * Missing field and unknown user use e150 and e151 here instead of e170 and e172, and token
     * codes give Unknown.
     */
    fun mapFieldError(errorCode: String): ProfileResult {
        return when(errorCode) {
            "e150" -> ProfileResult.FieldIsMissing
            "e151" -> ProfileResult.UserNotFound
            else -> ProfileResult.Unknown
        }
    }

    /**
     * A wrong mail and a wrong password both map to the single e101 result.
     */
    fun mapLoginError(errorCode: String): LogInError2 {
        return when(errorCode) {
            "e100" -> LogInError2.FieldIsMissing
            "e101" -> LogInError2.MailOrPasswordInvalid
            in tokenErrorCodes -> LogInError2.InvalidToken
            else -> LogInError2.Unknown
        }
    }

    fun mapProfileError(errorCode: String): SignUpInError {
        return when(errorCode) {
            "e140" -> SignUpInError.FieldIsMissing
            in tokenErrorCodes -> SignUpInError.InvalidToken
            else -> SignUpInError.Unknown
        }
    }

    /**
     * A missing field is e120 here rather than e170.
     */
    fun mapSignUpError(errorCode: String): SignUpError2 {
        return when(errorCode) {
            "e028" -> SignUpError2.PasswordTooShort
            "e029" -> SignUpError2.PasswordSameAsEmail
            "e120" -> SignUpError2.FieldIsMissing
            "e121" -> SignUpError2.InvalidMail
            "e123" -> SignUpError2.MailAlreadyExists
            else -> SignUpError2.Unknown
        }
    }
}
