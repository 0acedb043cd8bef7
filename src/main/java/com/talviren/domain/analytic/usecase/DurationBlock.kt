/*
 * Each call adds a duree_diffusion property to the builder held since construction.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder

internal class DurationBlock(private val builder: AnalyticEventBuilder) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        builder.addProperty {
            key("duree_diffusion")
            // The Long is sent as decimal text, so 90 becomes "90".
            value(duration.toString())
        }
    }
}
