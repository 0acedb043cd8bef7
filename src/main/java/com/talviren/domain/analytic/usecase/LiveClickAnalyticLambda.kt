/*
 * Outermost step of the live-click tracking chain: applied to an AnalyticBuilder, it enters the
 * Amplitude section through the amplitude extension and hands on LiveClickAmplitudeLambda.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.station.Station

internal class LiveClickAnalyticLambda(
    private val item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.Live,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
    private val station: Station,
    private val useCase: TrackTemplateScreenUseCase,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        // A fresh wrapper is built on each invoke, so one instance can be applied repeatedly.
        analytic.amplitude(LiveClickAmplitudeLambda(item, clickType, station, useCase))
    }
}
