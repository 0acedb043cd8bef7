/*
 * Writes one Amplitude property keyed "chaine" whose value is the brand's tracking name.
 * SendProductClickEvent adds it only when a Brand item resolves to a BrandEntity.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.brand.model.BrandEntity

internal class AddChannelProperty(
    private val brand: BrandEntity,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder): Unit = with(builder) { addChannelProperty() }

    private fun PropertyBuilder.addChannelProperty() {
        key("chaine")
        value(brand.trackingName)
    }
}
