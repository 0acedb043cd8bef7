/*
 * Set-password failure that wraps an RfAccountAPIFailure as a Failure.FeatureFailure.
 */
package com.talviren.account.domain.error

class SetPasswordFailure {
    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
