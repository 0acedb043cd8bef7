/*
 * Account failure types; NotFound and Unknown both extend Failure.FeatureFailure, not
 * AccountFailure.
 */
package com.talviren.account.domain.error

sealed class AccountFailure {
    class NotFound : Failure.FeatureFailure()

    class Unknown : Failure.FeatureFailure()
}
