/*
 * Adds one Amplitude event for a screen view to an AmplitudeBuilder. SendViewEvent fills in its
 * name and properties from the same view data.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder

internal class AddViewAmplitudeEvent(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(builder: AmplitudeBuilder): Unit = with(builder) { addViewAmplitudeEvent() }

    private fun AmplitudeBuilder.addViewAmplitudeEvent() {
        sendEvent { SendViewEvent(analyticData).invoke(this) }
    }
}
