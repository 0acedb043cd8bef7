/*
 * Fills a property builder with one date_diffusion entry whose value is the date passed in at
 * construction.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class DateDiffusionBlock(private val date: String) : (PropertyBuilder) -> Unit {
    override fun invoke(property: PropertyBuilder) = with(property) {
        key("date_diffusion")
        value(date)
    }
}
