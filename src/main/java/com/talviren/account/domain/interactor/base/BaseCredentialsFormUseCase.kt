/*
 * Checks credential form fields and forwards their values to one of two overridable repository
 * hooks only when no field has an error. When a field fails, it logs, reports the Validation
 * failure through the abstract invokeValidationError and returns that failure as a Failed result.
 * execute drives the flow: getFieldsErrors picks the email or password rule for each field by form
 * variant, and the same variant then selects the one- or two-argument hook. Subclasses must
 * implement invokeValidationError and override the hook their form reaches, because the defaults
 * complete with an empty account.
 */
package com.talviren.account.domain.interactor.base

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.FieldValidationErrors
import com.talviren.account.domain.error.hasErrors
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.util.ValidatorUtils
import com.talviren.account.util.Logger

internal abstract class BaseCredentialsFormUseCase constructor(
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    /**
     * OnError execution of Validation [BaseFormFields].
     *
     * @param validation the [CredentialsFormFailure.Validation]
     */
    abstract suspend fun invokeValidationError(validation: CredentialsFormFailure.Validation)

    /**
     * Get all [FieldValidationErrors] regarding the [BaseFormFields] given.
     *
     * @param fields the [BaseFormFields]
     */
    @Suppress("DuplicatedCode")
    private fun getFieldsErrors(fields: BaseFormFields): FieldValidationErrors {
        // The when covers all three form variants. WithEmail sets only the first error and leaves
        // the second at its default. WithCurrentAndNewPasswords applies the password rule to both
        // fields and passes the errors by position.
        return when (fields) {
            is BaseFormFields.WithEmailAndPassword -> FieldValidationErrors(
                firstFieldError = ValidatorUtils.validateEmail(fields.firstField),
                secondFieldError = ValidatorUtils.validatePassword(fields.secondField)
            )
            is BaseFormFields.WithEmail -> FieldValidationErrors(
                firstFieldError = ValidatorUtils.validateEmail(fields.firstField)
            )
            is BaseFormFields.WithCurrentAndNewPasswords -> FieldValidationErrors(
                ValidatorUtils.validatePassword(fields.firstField),
                ValidatorUtils.validatePassword(fields.secondField)
            )
        }
    }

    /**
     * Fields validation then executes [BaseCredentialsFormUseCase.invokeUserRepository] method.
     *
     * @param fields the [BaseFormFields]
     */
    @Suppress("DuplicatedCode")
    suspend fun execute(
        fields: BaseFormFields
    ): RfAccountResultAsync<RfAccount, out Failure> {
        // Makes form validation and reports errors if necessary
        val fieldsErrors = getFieldsErrors(fields)
        // Example: a WithEmail form whose address yields no error from validateEmail has no
        // errors, so control goes to the one-argument hook and the failure branch below is
        // skipped.
        if (fieldsErrors.hasErrors().not()) {
            return when (fields) {
                is BaseFormFields.WithEmail -> invokeUserRepository(
                    fields.firstField
                )
                is BaseFormFields.WithEmailAndPassword -> invokeUserRepository(
                    fields.firstField,
                    fields.secondField
                )
                is BaseFormFields.WithCurrentAndNewPasswords -> invokeUserRepository(
                    fields.firstField,
                    fields.secondField
                )
            }
        }
        // Reached only when at least one field error was found.
        logger.error(BaseCredentialsFormUseCase.LOG_TAG, "Email and/or Password failed field validation")
        val validation = CredentialsFormFailure.Validation(fieldsErrors)
        // The subclass is notified with the same Validation object that the caller then receives
        // inside the Failed result.
        invokeValidationError(validation = validation)
        return RfAccountResultAsync.Failed(failure = validation)
    }

    /**
     * Invokes OnValidated execution of Validation [BaseFormFields].
     *
     * @param firstField the first field
     * @param secondField the second field
     */
    protected suspend open fun invokeUserRepository(
        firstField: String,
        secondField: String
    ): RfAccountResultAsync<RfAccount, out Failure> {
        // Default for two-value forms. It does no repository work and completes with
        // RfAccount.empty(), so a subclass that does not override it gets a successful empty
        // result.
        return RfAccountResultAsync.Completed(data = RfAccount.empty())
    }

    /**
     * Invokes OnValidated execution of Validation [BaseFormFields].
     *
     * @param field the field
     */
    protected suspend open fun invokeUserRepository(field: String): RfAccountResultAsync<RfAccount, out Failure> {
        // One-value counterpart reached by WithEmail forms, with the same empty successful
        // default.
        return RfAccountResultAsync.Completed(data = RfAccount.empty())
    }

    companion object {

        val LOG_TAG = Logger.makeTag(BaseCredentialsFormUseCase::class.java)
    }
}
