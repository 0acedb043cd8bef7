/*
 * Toggles play/pause of an AOD diffusion and reports the click to analytics. invoke runs
 * everything on the IO dispatcher. It asks the player repository to toggle playback for the
 * LaunchDiffusionContext, then resets the player state tracker's position offset, then tracks the
 * click. Tracking first dispatches a Firebase event carrying the diffusion id as expressionId. It
 * then looks up expression details for that id and, on success, sends a second tracking event with
 * the show title, block type and diffusion id.
 */
package com.talviren.domain.player.usecase

import android.os.Bundle
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.tracker.PlayerStateTracker
import com.talviren.domain.analytic.tracker.TrackingRepository
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.player.playlist.Playlist
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.analytics.firebase.dsl.firebase

class PlayerPlayPauseAodUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val getExpressionDetailsUseCase: GetExpressionDetailsUseCase,
    private val trackingRepository: TrackingRepository,
    private val analyticManager: AnalyticManager,
    private val playerStateTracker: PlayerStateTracker,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

    /**
     * Carries what playPauseAod needs to start a diffusion. playlist may be null, and
     * publisherAdvertiser supplies the analytic name used as the block type.
     */
    data class LaunchDiffusionContext(
        val diffusionId: String,
        val playlist: Playlist?,
        val publisherAdvertiser: PublisherAdvertiser,
    )

    suspend operator fun invoke(launchContext: LaunchDiffusionContext) {
        /**
         * Tracking runs inside this withContext, so invoke does not return until both analytics
         * calls and the details lookup have finished.
         */
        withContext(coroutineDispatcherProvider.io) {
            playerRepository.playPauseAod(launchContext)
            // Runs after playPauseAod, so the cleared offset applies to the newly prepared
            // diffusion.
            playerStateTracker.resetPositionOffset()
            trackPlayPauseClick(launchContext)
        }
    }

    private suspend fun trackPlayPauseClick(launchContext: LaunchDiffusionContext) {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_play_pause_aod")
                        param {
                            key("expressionId")
                            value(launchContext.diffusionId)
                        }
                    }
                }
            },
        )
        // If this lookup fails, no second event is sent, but the Firebase event above has already
        // been dispatched.
        getExpressionDetailsUseCase(launchContext.diffusionId).onSuccess { response ->
            val bundle = Bundle().apply {
                putString("KEY_SHOW_TITLE",response.concept.title)
                putString("KEY_BLOCK_TYPE",launchContext.publisherAdvertiser.analyticName)
                putString("KEY_DIFFUSION_ID",launchContext.diffusionId)
            }

            trackingRepository.trackEvent("ACTION_TYPE_DIFFUSION_PLAY_CLICK", bundle)
        }
    }
}
