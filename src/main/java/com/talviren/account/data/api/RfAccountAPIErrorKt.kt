/*
 * Translates an account error code into the matching RfAccountAPIFailure subtype, grouped by the
 * operation that raised it: login, token refresh, registration and password forms, logout, forgot
 * password, set password, user info, favourites and account deletion. Every branch passes the
 * code's errorValue into the failure, so the raw value travels with the typed case. The when is an
 * expression over the enum with no else branch, so adding an enum constant without a matching
 * branch stops compilation.
 */
@file:JvmName("RfAccountAPIErrorKt")

package com.talviren.account.data.api

import com.talviren.account.domain.error.RfAccountAPIFailure

internal fun RfAccountAPIError.toAPIFailure() =
    when (errCode) {
        // E_005 is the only code mapped to the general Server failure; the others map to
        // operation-specific types.
        RfAccountErrorCode.E_005 -> RfAccountAPIFailure.Server(errCode.errorValue)
        RfAccountErrorCode.E_100 -> RfAccountAPIFailure.Login.FieldIsMissing(errCode.errorValue)
        RfAccountErrorCode.E_101 ->
            RfAccountAPIFailure.Login.MailOrPasswordInvalid(errCode.errorValue)
        // E_111 and E_112 produce the same RefreshToken type, so callers can tell them apart only
        // by errorValue.
        RfAccountErrorCode.E_111,
        RfAccountErrorCode.E_112 -> RfAccountAPIFailure.RefreshToken(errCode.errorValue)
        RfAccountErrorCode.E_120 -> RfAccountAPIFailure.Forms.Register.FieldIsMissing(errCode.errorValue)
        RfAccountErrorCode.E_123 -> RfAccountAPIFailure.Forms.Register.MailAlreadyExists(errCode.errorValue)
        // Password length and password-equals-email failures sit directly under Forms, not under
        // Register or SetPassword.
        RfAccountErrorCode.E_028 -> RfAccountAPIFailure.Forms.PasswordTooShort(errCode.errorValue)
        RfAccountErrorCode.E_029 ->
            RfAccountAPIFailure.Forms.PasswordSameAsEmail(errCode.errorValue)
        RfAccountErrorCode.E_140 -> RfAccountAPIFailure.Logout.FieldIsMissing(errCode.errorValue)
        RfAccountErrorCode.E_150 ->
            RfAccountAPIFailure.ForgotPassword.FieldIsMissing(errCode.errorValue)
        RfAccountErrorCode.E_151 ->
            RfAccountAPIFailure.ForgotPassword.UserNotFound(errCode.errorValue)
        RfAccountErrorCode.E_152 ->
            RfAccountAPIFailure.ForgotPassword.InvalidBrand(errCode.errorValue)
        RfAccountErrorCode.E_170 ->
            RfAccountAPIFailure.Forms.SetPassword.FieldIsMissing(errCode.errorValue)
        RfAccountErrorCode.E_172 ->
            RfAccountAPIFailure.Forms.SetPassword.UserNotFound(errCode.errorValue)
        RfAccountErrorCode.E_173 ->
            RfAccountAPIFailure.Forms.SetPassword.PasswordInvalid(errCode.errorValue)
        RfAccountErrorCode.E_180 -> RfAccountAPIFailure.MyInfo.UserNotFound(errCode.errorValue)
        RfAccountErrorCode.E_191 ->
            RfAccountAPIFailure.UpdateFavorite.FieldIsMissing(errCode.errorValue)
        RfAccountErrorCode.E_192 ->
            RfAccountAPIFailure.UpdateFavorite.UserNotFound(errCode.errorValue)
        RfAccountErrorCode.E_310 -> RfAccountAPIFailure.DeleteAccount.UserNotFound(errCode.errorValue)
    }
