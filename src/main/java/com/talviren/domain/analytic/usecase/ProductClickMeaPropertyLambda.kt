/*
 * Writes the "mea" key from the item's highlight field as it stands; sibling lambdas cover its
 * name, type and position separately.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickMeaPropertyLambda(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("mea")
        builder.value(item.highlight)
    }
}
