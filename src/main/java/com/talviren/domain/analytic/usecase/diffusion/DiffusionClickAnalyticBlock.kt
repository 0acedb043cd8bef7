/*
 * Builds the analytics for a click on a diffusion screen as a function applied to an
 * AnalyticBuilder. It takes the DiffusionDto out of the click, then registers one block per
 * tracker: DiffusionClickAmplitudeBlock for every click and, for a Share click only,
 * DiffusionShareClickAtInternetBlock plus the LogShareClickToFirebase and
 * LogShareClickToCrashlytics objects. The station goes to the Amplitude and AT Internet blocks.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.crashlytics.dsl.crashlytics
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.domain.station.Station

/**
 * Implements (AnalyticBuilder) -> Unit, so an instance can be passed wherever such a lambda is
 * expected, and it does nothing until invoked.
 */
class DiffusionClickAnalyticBlock(
    private val diffusionAnalytic: TrackDiffusionScreenUseCase.DiffusionAnalytic,
    private val station: Station,
) : (AnalyticBuilder) -> Unit {

    override fun invoke(analytic: AnalyticBuilder) {
        // The unchecked cast throws ClassCastException for any diffusionAnalytic that is not a
        // DiffusionClick, so only click analytics may be passed in.
        val diffusionDto = (diffusionAnalytic as TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick).diffusionDto

        // Amplitude receives every click, share or not.
        analytic.amplitude(
            DiffusionClickAmplitudeBlock(diffusionAnalytic, diffusionDto, station),
        )

        // AT Internet, Firebase and Crashlytics receive share clicks only.
        if (diffusionAnalytic is TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick.Share) {
            analytic.atinternet(
                DiffusionShareClickAtInternetBlock(diffusionDto, station),
            )

            // Firebase
            analytic.firebase(LogShareClickToFirebase)

            // Crashlytics
            analytic.crashlytics(LogShareClickToCrashlytics)
        }
    }
}
