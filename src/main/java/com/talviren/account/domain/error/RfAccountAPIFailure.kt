/*
 * Models account API error responses as a sealed tree grouped by operation, where every node
 * carries the raw errorCode string. Callers can match a whole operation group such as Login or
 * Forms.Register, or one specific case. The feature failure classes wrap these values inside
 * Failure.FeatureFailure subclasses.
 */
package com.talviren.account.domain.error

sealed class RfAccountAPIFailure(val errorCode: String) {

    /**
     * Server and RefreshToken sit at the root, outside any operation group.
     */
    class Server(errorCode: String) : RfAccountAPIFailure(
        errorCode = errorCode
    )

    class RefreshToken(errorCode: String) : RfAccountAPIFailure(
        errorCode = errorCode
    )

    /**
     * Forms takes the code as code and passes it up as errorCode; Register and SetPassword nest
     * below it.
     */
    sealed class Forms(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {

        sealed class Register(code: String) : Forms(code) {
            class FieldIsMissing(errorCode: String) : Register(errorCode)

            class MailAlreadyExists(errorCode: String) : Register(errorCode)
        }

        sealed class SetPassword(code: String) : Forms(code) {
            class FieldIsMissing(errorCode: String) : SetPassword(errorCode)

            class UserNotFound(errorCode: String) : SetPassword(errorCode)

            class PasswordInvalid(errorCode: String) : SetPassword(errorCode)
        }

        /**
         * PasswordTooShort and PasswordSameAsEmail extend the root directly, so a match on Forms
         * or its subgroups does not cover them.
         */
        class PasswordTooShort(errorCode: String) : RfAccountAPIFailure(errorCode)

        class PasswordSameAsEmail(errorCode: String) : RfAccountAPIFailure(errorCode)
    }

    sealed class Login(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {

        class MailOrPasswordInvalid(errorCode: String) : Login(errorCode)

        class FieldIsMissing(errorCode: String) : Login(errorCode)
    }

    sealed class Logout(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {
        class FieldIsMissing(errorCode: String) : Logout(errorCode)
    }

    sealed class ForgotPassword(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {

        class InvalidBrand(errorCode: String) : ForgotPassword(errorCode)

        class UserNotFound(errorCode: String) : ForgotPassword(errorCode)

        class FieldIsMissing(errorCode: String) : ForgotPassword(errorCode)
    }

    sealed class DeleteAccount(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {

        class UserNotFound(errorCode: String) : DeleteAccount(errorCode)
    }

    sealed class UpdateFavorite(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {

        class UserNotFound(errorCode: String) : UpdateFavorite(errorCode)

        class FieldIsMissing(errorCode: String) : UpdateFavorite(errorCode)
    }

    /**
     * MyInfo has a single case, so a when over MyInfo is exhaustive with UserNotFound alone.
     */
    sealed class MyInfo(code: String) : RfAccountAPIFailure(
        errorCode = code
    ) {

        class UserNotFound(errorCode: String) : MyInfo(errorCode)
    }
}
