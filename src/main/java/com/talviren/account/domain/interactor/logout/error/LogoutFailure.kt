/*
 * Groups logout failures; API wraps an RfAccountAPIFailure so it can travel as a
 * Failure.FeatureFailure.
 */
package com.talviren.account.domain.interactor.logout.error

import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.RfAccountAPIFailure

/**
 * Groups the Logout feature errors.
 */
class LogoutFailure {

    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
