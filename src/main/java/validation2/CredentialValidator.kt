/*
 * Checks email and password input and returns a FieldError for the first failed rule, or null if
 * the input passes.
 */
package validation2

import validation.FieldError

object CredentialValidator {

    fun validateEmail(email: String): FieldError? = when {
        email.isBlank() -> FieldError.EmptyEmail
        !email.isValidEmail() -> FieldError.InvalidEmail
        else -> null
    }

    fun validatePassword(password: String): FieldError? = when {
        password.isBlank() -> FieldError.EmptyPassword
        // Any failed rule gives InvalidPassword; for example, "abcdefg1" has no uppercase letter.
        !password.hasMinLength(8) || !password.containsUppercase() ||
            !password.containsLowercase() || !password.containsDigit() -> FieldError.InvalidPassword
        else -> null
    }
}
