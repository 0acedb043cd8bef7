/*
 * String extension checks for email format, minimum length and character classes.
 */
package validation2

import android.util.Patterns

fun String.isValidEmail(): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.hasMinLength(length: Int): Boolean =
    this.length >= length

fun String.containsUppercase(): Boolean =
    this.any(Char::isUpperCase)

fun String.containsLowercase(): Boolean =
    this.any(Char::isLowerCase)

/**
 * The regex must match the whole string, so any single digit is enough.
 */
fun String.containsDigit(): Boolean =
    Regex("(.)*(\\d)(.)*").matches(this)
