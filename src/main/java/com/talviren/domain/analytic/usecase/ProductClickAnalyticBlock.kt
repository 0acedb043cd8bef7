/*
 * Top-level analytics block for a product click. Inside an AnalyticBuilder it opens only the
 * amplitude section and hands it to AmplitudeProductClickBlock, so unlike screen views, clicks
 * reach neither AT Internet nor Batch.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity

internal class ProductClickAnalyticBlock(
    private val item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem,
    private val useCase: TrackTemplateScreenUseCase,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder): Unit = with(analytic) {
        amplitude { AmplitudeProductClickBlock(item, useCase, clickType).invoke(this) }
    }
}
