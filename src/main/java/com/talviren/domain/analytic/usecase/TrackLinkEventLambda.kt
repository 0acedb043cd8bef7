package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder

internal class TrackLinkEventLambda(
    private val linkData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData,
) : (AnalyticEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticEventBuilder) {
        builder.name("a:mea_clic")
        // Each addProperty adds one key to the "a:mea_clic" event. The first five read linkData
        // and the last two take no input.
        builder.addProperty(AddMeaId(linkData))
        builder.addProperty(AddMeaName(linkData))
        builder.addProperty(AddMeaType(linkData))
        builder.addProperty(AddScreen(linkData))
        builder.addProperty(AddMeaPosition(linkData))
        builder.addProperty(AddRecommendationAlgorithm)
        builder.addProperty(AddMoreClickType)
    }
}
