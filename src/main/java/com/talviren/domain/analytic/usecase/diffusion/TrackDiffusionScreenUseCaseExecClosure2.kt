package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.AnalyticsTracker
import o8.amplitude
import q8.atInternet
import v8.crashlytics
import x8.firebase

class TrackDiffusionScreenUseCaseExecClosure2(
    private val diffusionAnalytic: TrackDiffusionScreenUseCase.DiffusionAnalytic,
) : (AnalyticsTracker) -> Unit {

    override fun invoke(analytic: AnalyticsTracker) {
        // The unchecked cast throws ClassCastException for any diffusionAnalytic that is not a
        // DiffusionClick, so only click analytics may be passed in.
        val diffusionDto = (diffusionAnalytic as TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick).diffusionDto

        // Amplitude receives every click, share or not.
        analytic.amplitude(
            TrackDiffusionScreenUseCaseExecClosure2x1(diffusionAnalytic, diffusionDto),
        )

        // AT Internet, Firebase and Crashlytics receive share clicks only.
        if (diffusionAnalytic is TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick.Share) {
            analytic.atInternet(
                TrackDiffusionScreenUseCaseExecClosure2x2(diffusionDto),
            )

            // Firebase
            analytic.firebase(LogShareClickToFirebase)

            // Crashlytics
            analytic.crashlytics(LogShareClickToCrashlytics)
        }
    }
}
