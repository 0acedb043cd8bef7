/*
 * Adds one date_diffusion property whose value is already formatted; SendEventBlock creates this
 * block only when the use case's date formatter returns non-null.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class DiffusionDatePropertyBlock(
    private val diffusionDate: String
) : (PropertyBuilder) -> Unit {
    override fun invoke(property: PropertyBuilder) {
        addProperty(property)
    }

    private fun addProperty(builder: PropertyBuilder) {
        builder.apply {
            key("date_diffusion")
            value(diffusionDate)
        }
    }
}
