/*
 * Writes one diffusion property into a builder, using the string given at construction as its
 * value unchanged.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class DiffusionBlock(private val diffusion: String) : (PropertyBuilder) -> Unit {
    override fun invoke(property: PropertyBuilder) = with(property) {
        key("diffusion")
        value(diffusion)
    }
}
