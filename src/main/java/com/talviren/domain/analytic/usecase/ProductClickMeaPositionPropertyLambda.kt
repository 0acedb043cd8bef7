/*
 * Writes "position_mea" from the item's highlightPosition converted with toString, so the value
 * always goes out as text, whatever the field's type.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickMeaPositionPropertyLambda(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("position_mea")
        builder.value(item.highlightPosition.toString())
    }
}
