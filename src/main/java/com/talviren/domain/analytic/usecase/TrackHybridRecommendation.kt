/*
 * Sets three Amplitude user properties that describe the hybrid recommendation: recommendation,
 * test group and wave, all read from the view screen's analytics entity. Each read casts that
 * entity to HybridRecommendationAnalyticsEntity.ListContent, so invoke expects that subtype, and
 * any other entity type makes the cast throw.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData
import com.talviren.domain.analytic.formatter.TextFormatter
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity
import com.talviren.analytics.amplitude.dsl.amplitude

class TrackHybridRecommendation(
    private val viewScreen: ViewScreenAnalyticData,
) {
    operator fun invoke(analytic: AnalyticBuilder) = analytic.amplitude {
        setUserProperty {
            key("reco_hybride")
            value((viewScreen.analyticsEntity as HybridRecommendationAnalyticsEntity.ListContent).recommendation)
        }
        setUserProperty {
            key("reco_hybride_groupe_temoin")
            // Only the test group passes through TextFormatter.formatOrEmpty; the recommendation
            // and wave are set exactly as read.
            value(TextFormatter.formatOrEmpty((viewScreen.analyticsEntity as HybridRecommendationAnalyticsEntity.ListContent).testGroup))
        }
        setUserProperty {
            key("reco_hybride_vague")
            value((viewScreen.analyticsEntity as HybridRecommendationAnalyticsEntity.ListContent).wave)
        }
    }
}
