/*
 * Writes "type_clic" from the click type's value field; ProductClickTypePropertyLambda writes the
 * same key the same way.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class LiveClickTypePropertyLambda(
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("type_clic")
        builder.value(clickType.value)
    }
}
