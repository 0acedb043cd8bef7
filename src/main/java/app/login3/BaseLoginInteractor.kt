package app.login3

import tracking.TrackingUseCase
import account.AccountSession
import account2.LoadState
import account2.RfAccount
import account3.AccountLogger
import model.StringValue
import validation.FieldValidationErrors
import validation.InvalidFields
import validation.hasErrors
import validation2.CredentialValidator

/**
 * # Flow Overview
 *
 * 1. [login] receives user credentials (email/password) as [StringValue]
 * 2. Field validation is performed via [CredentialValidator]
 *    - If invalid: returns [LoadState.Failed] with [InvalidFields]
 *    - If valid: proceeds to authentication
 * 3. Authentication is delegated to the matching method:
 *    - [loginWithEmail] for email-only login
 *    - [loginWithEmailAndPassword] for credential login
 * 4. Result is wrapped in [LoadState] and returned to caller
 *
 * # Error Handling
 *
 * - Field validation errors are logged and trigger the [handleValidationError] callback
 *
 * # Template Methods
 *
 * Subclasses must implement:
 * - [handleValidationError] - reaction to failed field validation
 *
 * Subclasses may override (both default to a completed state with an empty account):
 * - [loginWithEmail] - authentication logic for email-only login
 * - [loginWithEmailAndPassword] - authentication logic for credential login
 *
 * # Thread Safety
 *
 * Operation is suspend function and should be called from coroutine context.
 */
abstract class BaseLoginInteractor(
    private val logger: AccountLogger,
    callbackManager: AccountSession
) : TrackingUseCase(callbackManager) {

    companion object {
        private val TAG = AccountLogger.forClass(BaseLoginInteractor::class.java)
    }

    /**
     * Validation runs before any authentication, so an invalid input never reaches loginWithEmail
     * or loginWithEmailAndPassword.
     */
    suspend fun login(value: StringValue): LoadState<RfAccount> {
        val fieldErrors = validateInput(value)
        return if (!fieldErrors.hasErrors) {
            // SingleValue goes to email-only login; both pair variants share the credential login
            // path.
            when (value) {
                is StringValue.SingleValue -> loginWithEmail(value.value)
                is StringValue.PairValue -> loginWithEmailAndPassword(value.value, value.second)
                is StringValue.SecondPairValue -> loginWithEmailAndPassword(value.value, value.second)
            }
        } else {
            // Only a fixed message is logged; the email and password values are never written out.
            logger.debug(TAG, "Email and/or Password failed field validation")
            val error = InvalidFields(fieldErrors)
            // The callback is awaited before Failed is returned, so subclass side effects finish
            // first.
            handleValidationError(error)
            LoadState.Failed(error)
        }
    }

    /**
     * Each variant gets its own rule set; SecondPairValue applies password rules to both of its
     * fields.
     */
    private fun validateInput(value: StringValue): FieldValidationErrors =
        when (value) {
            is StringValue.PairValue -> FieldValidationErrors(
                CredentialValidator.validateEmail(value.value),
                CredentialValidator.validatePassword(value.second)
            )
            is StringValue.SingleValue -> FieldValidationErrors(
                CredentialValidator.validateEmail(value.value)
            )
            is StringValue.SecondPairValue -> FieldValidationErrors(
                CredentialValidator.validatePassword(value.value),
                CredentialValidator.validatePassword(value.second),
            )
        }

    /**
     * Unless overridden, this reports success with an empty account.
     */
    protected open suspend fun loginWithEmail(email: String): LoadState<RfAccount> =
        LoadState.Completed(RfAccount.empty())

    /**
     * Unless overridden, this reports success with an empty account.
     */
    protected open suspend fun loginWithEmailAndPassword(email: String, password: String): LoadState<RfAccount> =
        LoadState.Completed(RfAccount.empty())

    /**
     * Called only when field validation fails, never after an authentication result.
     */
    abstract suspend fun handleValidationError(invalidFields: InvalidFields)
}
