/*
 * Records a diffusion-delete action by handing a block to runOnDispatcher, which logs the use case
 * name and then sends a named tracking event. The event bundle carries the given diffusionId.
 */
package com.talviren.domain.analytic.usecase.diffusion

import androidx.core.os.bundleOf
import com.talviren.domain.analytic.tracker.TrackingRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.runOnDispatcher
import javax.inject.Inject
import com.talviren.util.ErrorLogger

class TrackDiffusionDetailsDiffusionDeleteUseCase @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    fun exec(diffusionId: String) {
        coroutineDispatcherProvider.runOnDispatcher {
            ErrorLogger.log("TrackDiffusionDetailsDiffusionDeleteUseCase")
            // The bundle has a single entry, keyed by a fixed string and holding the diffusionId
            // passed to exec.
            trackingRepository.trackEvent(
                "ACTION_TYPE_DIFFUSION_DETAILS_DIFFUSION_DELETE",
                bundleOf("KEY_DIFFUSION_TITLE" to diffusionId),
            )
        }
    }
}
