/*
 * Adds one podcast property read from the analytic's podcast title; unlike the child, diffusion
 * and date blocks, SendEventBlock adds this one without any condition.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class PodcastPropertyBlock(
    private val analytic: DiffusionClickAnalytic
) : (PropertyBuilder) -> Unit {
    override fun invoke(property: PropertyBuilder) {
        addProperty(property)
    }

    private fun addProperty(builder: PropertyBuilder) {
        builder.apply {
            key("podcast")
            value(analytic.data.podcastTitle)
        }
    }
}
