/*
 * Changes playback speed only while the player is in the Playback state, passing the current item
 * to PlaybackSpeedUseCase, and reports anything thrown as an AdjustPlaybackSpeedError through
 * ReportEventUseCase.
 */
package app.playback

import domain.ContentRenderer
import app.player.PlayerState
import app.player.PlayerState.Playback
import app.player.requireCurrentItem
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError

class AdjustSpeedSafelyUseCase(
    private val adjustPlaybackSpeedUseCase: PlaybackSpeedUseCase,
    private val reportErrorUseCase: ReportEventUseCase,
) {
    suspend fun adjustSpeed(renderer: ContentRenderer, playerState: PlayerState) {
        // Any other player state returns at once, with no speed change and no report.
        if (playerState is Playback) {
            runCatching { adjustPlaybackSpeedUseCase.updateSpeed(renderer, playerState.requireCurrentItem(), playerState) }
                .onFailure {
                    runBlocking {
                        reportErrorUseCase.reportEvent(PlaybackError.AdjustPlaybackSpeedError(it))
                    }
                }
        }
    }
}
