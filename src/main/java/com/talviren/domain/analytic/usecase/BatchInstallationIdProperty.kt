/*
 * Sets the user property batch_installation_id to the installation id given at construction
 * whenever invoked with a PropertyBuilder.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class BatchInstallationIdProperty(private val installationId: String) : (PropertyBuilder) -> Unit {

    override fun invoke(setUserProperty: PropertyBuilder) {
        setUserProperty.name("batch_installation_id")
        setUserProperty.value(installationId)
    }
}
