/*
 * Builds the Amplitude "a:mea_clic" event for a click on a brand or category item by adding one
 * property builder for each field. Properties go in a fixed order: the shared ones first, then at
 * most one extra that depends on whether the item is a Brand or a Category.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class SendProductClickEvent(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
    private val useCase: TrackTemplateScreenUseCase,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
) : (AnalyticEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticEventBuilder): Unit = with(builder) { sendProductClickEvent() }

    private fun AnalyticEventBuilder.sendProductClickEvent() {
        name("a:mea_clic")
        addProperty { ProductClickMeaPropertyLambda(item).invoke(this) }
        addProperty { ProductClickMeaNamePropertyLambda(item).invoke(this) }
        addProperty { ProductClickMeaTypePropertyLambda(item).invoke(this) }
        addProperty { ProductClickScreenPropertyLambda(item).invoke(this) }
        addProperty { ProductClickMeaPositionPropertyLambda(item).invoke(this) }
        // This one is referenced without a constructor call, so its value does not depend on the
        // item or the click type.
        addProperty { ProductClickNoRecommendationPropertyLambda.invoke(this) }
        addProperty { ProductClickTypePropertyLambda(clickType).invoke(this) }
        addProperty { AddPositionProperty(item).invoke(this) }
        if (item is TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem.Brand) {
            // The channel property is added only when the repository finds a brand for brandId. A
            // null lookup leaves the property out without any error.
            useCase.brandRepository.getBrandById(item.brandId)?.let {
                addProperty { AddChannelProperty(it).invoke(this) }
            }
        }
        if (item is TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem.Category
        ) {
            // Category items get the thumbnail name property in place of the channel one.
            addProperty { ProductClickMeaThumbnailNamePropertyLambda(item).invoke(this) }
        }
    }
}
