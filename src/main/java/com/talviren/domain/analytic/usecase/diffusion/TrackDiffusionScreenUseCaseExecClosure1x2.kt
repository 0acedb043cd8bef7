package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.station.Station

/**
 * Amplitude event for Screen analytics
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2(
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
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x1(station))
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x2(station))
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x3(station))
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x4(analytic))
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x5(analytic))
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x6(analytic))
            addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x7(analytic))

            (analytic as TrackDiffusionScreenUseCase.DiffusionAnalytic.ViewScreen).serieTitle?.let {
                addProperty(TrackDiffusionScreenUseCaseExecClosure1x2x1x8x1(it))
            }
        }
    }
}
