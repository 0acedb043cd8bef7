/*
 * Removes the batch_installation_id user property by naming it on the given UserPropertyRemover,
 * holding no state of its own.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.UserPropertyRemover

internal object ClearBatchInstallationIdProperty : (UserPropertyRemover) -> Unit {

    override fun invoke(unsetUserProperty: UserPropertyRemover) {
        unsetUserProperty.name("batch_installation_id")
    }
}
