/*
 * Middle step of the live-click chain: given an Amplitude builder, it asks for one event whose
 * content LiveClickEventLambda fills in.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.station.Station

internal class LiveClickAmplitudeLambda(
    private val item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.Live,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
    private val station: Station,
    private val useCase: TrackTemplateScreenUseCase,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(builder: AmplitudeBuilder) {
        // All four constructor values pass through unchanged; none is read at this level.
        builder.sendEvent(LiveClickEventLambda(item, clickType, station, useCase))
    }
}
