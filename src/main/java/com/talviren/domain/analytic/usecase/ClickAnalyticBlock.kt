/*
 * Top of the click-tracking chain: when invoked with an AnalyticBuilder, it opens the amplitude
 * section and passes an AmplitudeBlock carrying the same analytic, use case and station.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.station.Station
import com.talviren.analytics.amplitude.dsl.amplitude

class ClickAnalyticBlock(
    private val analytic: DiffusionClickAnalytic,
    private val useCase: TrackDiffusionClickUseCase,
    private val station: Station
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        addAmplitudeEvents(analytic)
    }

    /**
     * Here analytic is the stored field, not the builder parameter that invoke receives.
     */
    private fun addAmplitudeEvents(builder: AnalyticBuilder) {
        builder.amplitude(AmplitudeBlock(analytic, useCase, station))
    }
}
