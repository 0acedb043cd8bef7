/*
 * Builds the Amplitude view event, named "v:" followed by the analytics entity id, and adds
 * properties by content kind: two array properties for list content, or one string property per
 * entry for map content.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.analytics.amplitude.dsl.addArrayProperty
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity

internal class SendViewEvent(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (AnalyticEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticEventBuilder): Unit = with(builder) { sendViewEvent() }

    private fun AnalyticEventBuilder.sendViewEvent() {
        name("v:${analyticData.analyticsEntity.id}")
        when (val entity = analyticData.analyticsEntity) {
            is HybridRecommendationAnalyticsEntity.ListContent -> {
                addArrayProperty { AddMeaListProperty(analyticData).invoke(this) }
                addArrayProperty { AddMeaNameListProperty(analyticData).invoke(this) }
            }

            is HybridRecommendationAnalyticsEntity.MapContent -> {
                // Each map entry becomes its own property, so an empty map adds none and the event
                // carries only its name. For example, {a=1, b=2} yields the properties a and b.
                entity.content.forEach { entry ->
                    addProperty { AddMapEntryProperty(entry).invoke(this) }
                }
            }
        }
    }
}
