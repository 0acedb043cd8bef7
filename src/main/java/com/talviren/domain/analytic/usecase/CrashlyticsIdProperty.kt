/*
 * Sets the crashlytics_id user property to the device id, read from the use case's repository each
 * time it is invoked rather than at construction.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class CrashlyticsIdProperty(private val useCase: TrackUserPropertiesUseCase) :
    (PropertyBuilder) -> Unit {

    override fun invoke(setUserProperty: PropertyBuilder) {
        setUserProperty.name("crashlytics_id")
        setUserProperty.value(useCase.deviceIdRepository.getDeviceId())
    }
}
