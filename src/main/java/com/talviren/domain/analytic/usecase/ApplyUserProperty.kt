/*
 * Amplitude block that sets one user property, whose name and formatted value SetUserPropertyValue
 * derives from the UserProperty subtype passed in.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

internal class ApplyUserProperty(
    private val userProperty: UserProperty,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.setUserProperty(SetUserPropertyValue(userProperty))
    }
}
