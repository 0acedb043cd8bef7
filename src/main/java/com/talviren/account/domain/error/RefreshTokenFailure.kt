/*
 * Refresh-token failure that wraps an RfAccountAPIFailure as a Failure.FeatureFailure.
 */
package com.talviren.account.domain.error

class RefreshTokenFailure {
    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
