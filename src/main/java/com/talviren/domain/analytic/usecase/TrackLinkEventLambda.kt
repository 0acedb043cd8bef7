/*
 * Names the event "a:mea_clic" and attaches seven properties through method references instead of
 * property lambda classes.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder

internal class TrackLinkEventLambda(
    private val linkData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData,
) : (AnalyticEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticEventBuilder) {
        builder.name("a:mea_clic")
        // The first five wrap linkData in a new helper on each call; the last two take no
        // linkData, so their values do not depend on the link.
        builder.addProperty(AddMeaId(linkData)::addMeaId)
        builder.addProperty(AddMeaName(linkData)::addMeaName)
        builder.addProperty(AddMeaType(linkData)::addMeaType)
        builder.addProperty(AddScreen(linkData)::addScreen)
        builder.addProperty(AddMeaPosition(linkData)::addMeaPosition)
        builder.addProperty(AddRecommendationAlgorithm::addRecommendationAlgorithm)
        builder.addProperty(AddMoreClickType::addMoreClickType)
    }
}
