/*
 * Writes "type_clic" from the click type's value, with the same key and source as the live-click
 * type property.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class ProductClickTypePropertyLambda(
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("type_clic")
        builder.value(clickType.value)
    }
}
