/*
 * Sends one Amplitude event for a diffusion screen view, typed with analytic.type. Each property
 * comes from a small (PropertyBuilder) -> Unit class that sets a single key and value, read from
 * the station or from the analytic.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.station.Station

/**
 * Amplitude event for Screen analytics
 */
internal class DiffusionViewScreenAmplitudeBlock(
    private val analytic: TrackDiffusionScreenUseCase.DiffusionAnalytic,
    private val station: Station
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.sendAmplitudeEvent()
    }

    private fun AmplitudeBuilder.sendAmplitudeEvent() {
        sendEvent {
            eventType(analytic.type)

            // Properties are added in a fixed order: three from the station, then four from the
            // analytic.
            addProperty(DiffusionViewScreenChannelProperty(station))
            addProperty(DiffusionViewScreenStationProperty(station))
            addProperty(DiffusionViewScreenStationTypeProperty(station))
            addProperty(DiffusionViewScreenPodcastProperty(analytic))
            addProperty(DiffusionViewScreenTitleProperty(analytic))
            addProperty(DiffusionViewScreenPodcastTypeProperty(analytic))
            addProperty(DiffusionViewScreenDateProperty(analytic))

            (analytic as TrackDiffusionScreenUseCase.DiffusionAnalytic.ViewScreen).serieTitle?.let {
                addProperty(DiffusionViewScreenChildPodcastProperty(it))
            }
        }
    }
}
