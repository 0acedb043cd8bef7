/*
 * Second step of the click-tracking chain: when invoked with an AmplitudeBuilder, it registers one
 * event through sendEvent and passes all event content to a SendEventBlock built from the same
 * analytic, use case and station.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.station.Station
import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder

class AmplitudeBlock(
    private val analytic: DiffusionClickAnalytic,
    private val useCase: TrackDiffusionClickUseCase,
    private val station: Station
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        addAmplitudeEvents(amplitude)
    }

    private fun addAmplitudeEvents(builder: AmplitudeBuilder) {
        builder.sendEvent(SendEventBlock(analytic, useCase, station))
    }
}
