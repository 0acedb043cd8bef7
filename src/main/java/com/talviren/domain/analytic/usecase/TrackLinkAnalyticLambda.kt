/*
 * Entry point of the link-click chain: on an AnalyticBuilder it opens the Amplitude section and
 * hands it a TrackLinkAmplitudeLambda that carries linkData.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticBuilder

internal class TrackLinkAnalyticLambda(
    private val linkData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        analytic.amplitude(TrackLinkAmplitudeLambda(linkData))
    }
}
