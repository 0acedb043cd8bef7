/*
 * Adds one property keyed diffusion holding the given id; SendEventBlock skips this block entirely
 * when the analytic data has no diffusion id.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class DiffusionPropertyBlock(
    private val diffusionId: String
) : (PropertyBuilder) -> Unit {
    override fun invoke(property: PropertyBuilder) {
        addProperty(property)
    }

    private fun addProperty(builder: PropertyBuilder) {
        builder.apply {
            key("diffusion")
            value(diffusionId)
        }
    }
}
