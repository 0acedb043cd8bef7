/*
 * Wraps an RfAccountAPIFailure inside a Failure.FeatureFailure subtype nested in a holder class.
 */
package com.talviren.account.domain.interactor.delete.error

import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.RfAccountAPIFailure

internal class DeleteAccountFailure {
    class API(val apiError: RfAccountAPIFailure) : Failure.FeatureFailure()
}
