/*
 * Adds the "position_vignette_mea" property to a product click event, taken from the clicked
 * item's highlight content position.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class AddPositionProperty(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder): Unit = with(builder) { addPositionProperty() }

    private fun PropertyBuilder.addPositionProperty() {
        key("position_vignette_mea")
        // The position is converted with toString before it is passed as the value.
        value(item.highlightContentPosition.toString())
    }
}
