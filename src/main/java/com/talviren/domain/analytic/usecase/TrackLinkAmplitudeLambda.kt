/*
 * Middle step of the link-click chain: it asks the Amplitude builder for one event and lets
 * TrackLinkEventLambda fill it from linkData.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder

internal class TrackLinkAmplitudeLambda(
    private val linkData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(builder: AmplitudeBuilder) {
        builder.sendEvent(TrackLinkEventLambda(linkData))
    }
}
