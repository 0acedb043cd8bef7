/*
 * Writes "nom_vignette_mea" from categoryName after casting the item to the Category subtype, so
 * callers must pass only Category items, since any other subtype throws ClassCastException.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickMeaThumbnailNamePropertyLambda(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("nom_vignette_mea")
        builder.value((item as TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem.Category).categoryName)
    }
}
