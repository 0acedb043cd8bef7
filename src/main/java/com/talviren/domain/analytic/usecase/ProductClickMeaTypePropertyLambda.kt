/*
 * Writes "type_mea" straight from the item's highlightType with no mapping, unlike the live
 * station type, which goes through a mapper.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickMeaTypePropertyLambda(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("type_mea")
        builder.value(item.highlightType)
    }
}
