/*
 * Sends one Amplitude event for a click on a brand or category item. The item, use case and click
 * type are passed unchanged to SendProductClickEvent, which builds the event.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class AmplitudeProductClickBlock(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
    private val useCase: TrackTemplateScreenUseCase,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(builder: AmplitudeBuilder): Unit = with(builder) {
        sendEvent { SendProductClickEvent(item, useCase, clickType).invoke(this) }
    }
}
