/*
 * Update-favorite failure that wraps an RfAccountAPIFailure as a Failure.FeatureFailure.
 */
package com.talviren.account.domain.error

class UpdateFavoriteFailure {
    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
