/*
 * Writes the product-click "ecran" key from the item's screenId, reading the field from the item
 * rather than taking a ready string as the live variant does.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickScreenPropertyLambda(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("ecran")
        builder.value(item.screenId)
    }
}
