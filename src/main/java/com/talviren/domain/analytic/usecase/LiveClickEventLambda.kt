/*
 * Fills one live-click event: it names it, then attaches property lambdas in a fixed order, each
 * writing a single key; the station feeds three of them and the click type one.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.station.Station

internal class LiveClickEventLambda(
    private val item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.Live,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
    private val station: Station,
    private val useCase: TrackTemplateScreenUseCase,
) : (AnalyticEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticEventBuilder) {
        builder.name("a:direct_clic")
        // Screen and podcast are optional. Each is added only when its field is
        // non-null, so the event can lack either key.
        item.templateScreenId?.let { builder.addProperty(LiveClickScreenPropertyLambda(it)) }
        builder.addProperty(LiveClickTypePropertyLambda(clickType))
        builder.addProperty(LiveClickChannelPropertyLambda(station))
        builder.addProperty(LiveClickStationPropertyLambda(station))
        // The station-type value comes from the mapper held by useCase, which is why the use case
        // is passed down through the whole chain.
        builder.addProperty(LiveClickStationTypePropertyLambda(useCase, station))
        item.conceptTitle?.let { builder.addProperty(LiveClickPodcastPropertyLambda(it)) }
    }
}
