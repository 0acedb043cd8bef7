/*
 * Form failures carry either local field validation errors or a wrapped RfAccountAPIFailure.
 */
package com.talviren.account.domain.error

class CredentialsFormFailure {
    class Validation(val validationErrors: FieldValidationErrors) : Failure.FeatureFailure()
    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
