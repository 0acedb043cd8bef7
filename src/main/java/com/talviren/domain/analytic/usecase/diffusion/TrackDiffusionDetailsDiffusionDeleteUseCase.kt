package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker
import com.talviren.domain.utils.extension.launchInBackground
import javax.inject.Inject
import com.talviren.util.ErrorLogger
import provider.PlaybackFlowProvider

class TrackDiffusionDetailsDiffusionDeleteUseCase @Inject constructor(
    private val trackingRepository: AnalyticTracker,
    private val coroutineDispatcherProvider: PlaybackFlowProvider
) {
    /**
     * Returns at once: logging and tracking run in a coroutine launched through the provider, so
     * callers never wait on the tracker.
     */
    fun exec(diffusionId: String) {
        coroutineDispatcherProvider.launchInBackground {
            ErrorLogger.log("TrackDiffusionDetailsDiffusionDeleteUseCase")
            trackingRepository.trackAction(
                "ACTION_TYPE_DIFFUSION_DETAILS_DIFFUSION_DELETE",
                mapOf("KEY_DIFFUSION_TITLE" to diffusionId),
            )
        }
    }
}
