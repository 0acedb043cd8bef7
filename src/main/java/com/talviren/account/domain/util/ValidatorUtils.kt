/*
 * Checks form fields before an account request and returns the ValidationError of the first rule
 * that fails, or null when the field passes.
 */
package com.talviren.account.domain.util

import android.util.Patterns
import com.talviren.account.domain.error.ValidationError

/**
 * Form checks made before any account request; rules on password strength are the gate's (e028, e029).
 */
internal object ValidatorUtils {

    fun validateEmail(email: String): ValidationError? = when {
        email.isBlank() -> ValidationError.EmailEmpty
        // The blank check runs first, and only the trimmed email is matched, so surrounding spaces
        // still pass.
        !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> ValidationError.EmailInvalid
        else -> null
    }

    fun validatePassword(password: String): ValidationError? =
        if (password.isEmpty()) ValidationError.PasswordEmpty else null
}
