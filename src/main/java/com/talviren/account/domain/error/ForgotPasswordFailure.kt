/*
 * Forgot-password failure that wraps an RfAccountAPIFailure as a Failure.FeatureFailure.
 */
package com.talviren.account.domain.error

class ForgotPasswordFailure {
    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
