/*
 * One closed error set per account operation, each with its own Unknown case, so a when over one
 * set never needs cases from another.
 */
package app.auth

// Error results of the account API calls, one type per operation; app.auth3.AuthErrorMapper
// builds them from the API error codes and app.mapper.AuthErrorMapper turns them into domain errors.

enum class TokenResult { FieldIsMissing, InvalidMail, InvalidToken, MailAlreadyExists, UserNotFound, Unknown }

enum class PasswordResult { FieldIsMissing, InvalidPassword, InvalidToken, PasswordSameAsEmail, PasswordTooShort, UserNotFound, Unknown }

enum class ProfileResult { FieldIsMissing, UserNotFound, Unknown }

enum class SignInResult { InvalidToken, UserNotFound, Unknown }

enum class SignUpError2 { FieldIsMissing, InvalidMail, MailAlreadyExists, PasswordSameAsEmail, PasswordTooShort, Unknown }

enum class SignUpInError { FieldIsMissing, InvalidToken, Unknown }

/**
 * This set alone has MailOrPasswordInvalid, so a wrong mail and a wrong password are not told
 * apart here.
 */
enum class LogInError2 { FieldIsMissing, InvalidToken, MailOrPasswordInvalid, Unknown }
