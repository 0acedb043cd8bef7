/*
 * Fills an array property named "mea_liste" with the ids of a list-content view, alongside the
 * matching name list.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.ArrayPropertyBuilder
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity

internal class AddMeaListProperty(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (ArrayPropertyBuilder) -> Unit {
    override fun invoke(builder: ArrayPropertyBuilder): Unit = with(builder) { addMeaListProperty() }

    private fun ArrayPropertyBuilder.addMeaListProperty() {
        key("mea_liste")
        // The cast throws ClassCastException for any other entity type, so this may only be built
        // inside SendViewEvent's ListContent branch.
        val entity = analyticData.analyticsEntity as HybridRecommendationAnalyticsEntity.ListContent
        value(entity.ids)
    }
}
