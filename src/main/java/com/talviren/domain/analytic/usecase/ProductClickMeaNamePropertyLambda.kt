/*
 * Writes "nom_mea" from the brand-or-category item's highlightName; it is handed the whole item
 * but reads only that one field.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickMeaNamePropertyLambda(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("nom_mea")
        builder.value(item.highlightName)
    }
}
