/*
 * Names the seven errors a password change can report, as a closed set.
 */
package com.talviren.domain.models.authentication

enum class ChangePasswordError {
    FieldIsMissing,
    UserNotFound,
    InvalidPassword,
    PasswordSameAsEmail,
    PasswordTooShort,
    InvalidToken,
    Unknown
}
