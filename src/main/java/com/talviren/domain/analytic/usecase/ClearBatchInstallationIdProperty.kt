package com.talviren.domain.analytic.usecase

import tracking.UserPropertyRemover

internal object ClearBatchInstallationIdProperty : PropertyRemove {

    override fun invoke(unsetUserProperty: UserPropertyRemover) {
        // Must match the name BatchInstallationIdProperty sets, or the property is left behind.
        unsetUserProperty.name("batch_installation_id")
    }
}
