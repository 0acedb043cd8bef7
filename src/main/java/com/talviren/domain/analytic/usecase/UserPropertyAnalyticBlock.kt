/*
 * A function value that fills an AnalyticBuilder for one user property, always building the
 * Amplitude part first and then possibly a Batch attribute.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticBuilder

internal class UserPropertyAnalyticBlock(
    private val property: TrackUserPropertiesUseCase.UserProperty,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(builder: AnalyticBuilder) {
        builder.amplitude {
            ApplyUserProperty(property).invoke(this)
        }
        // Only the auto-play state is also forwarded to Batch
        if (property is TrackUserPropertiesUseCase.UserProperty.AutoPlayState) {
            builder.batch {
                // The is-check above smart-casts property, so the AutoPlayState type reaches this
                // call.
                stringAttribute(SetUserPropertyReadingOrderAttribute(property))
            }
        }
    }
}
