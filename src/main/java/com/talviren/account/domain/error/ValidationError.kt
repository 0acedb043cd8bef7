/*
 * A closed set of singleton email and password errors that FieldValidationErrors holds.
 */
package com.talviren.account.domain.error

sealed class ValidationError {
    object EmailEmpty : ValidationError()
    object EmailInvalid : ValidationError()
    object PasswordEmpty : ValidationError()
    object PasswordInvalid : ValidationError()
}
