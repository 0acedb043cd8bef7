/*
 * Fills an array property named "nom_mea_liste" with the names of a list-content view. It is sent
 * next to the "mea_liste" ids.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.ArrayPropertyBuilder
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity

internal class AddMeaNameListProperty(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (ArrayPropertyBuilder) -> Unit {
    override fun invoke(builder: ArrayPropertyBuilder): Unit = with(builder) { addMeaNameListProperty() }

    private fun ArrayPropertyBuilder.addMeaNameListProperty() {
        key("nom_mea_liste")
        // The cast throws ClassCastException unless the entity is ListContent, which SendViewEvent
        // checks before building this.
        val entity = analyticData.analyticsEntity as HybridRecommendationAnalyticsEntity.ListContent
        value(entity.names)
    }
}
