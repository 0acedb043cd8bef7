/*
 * Turns a player action into the matching renderer call or use-case call, and returns the outcome
 * as a Result. processPlayerAction wraps dispatchAction in runWithErrorReporting. Any exception
 * thrown while dispatching is caught there, including a failed speed change that dispatchAction
 * rethrows. It is then reported as a HandleActionError carrying the action and the current media
 * id, and returned as a failure instead of being propagated.
 */
package app.playback

import domain.ContentRenderer
import app.player.PlayerAction
import app.player.PlayerState
import app.player.currentItem
import playback.error.PlaybackError

class PlayerActionHandler(
    private val reporter: ReportEventUseCase,
    private val handleSeekIncrementUseCase: PlaybackSeeker,
    private val handlePlaybackSpeedChangeUseCase: PlaybackSpeedChangeUseCase,
) {
    suspend fun processPlayerAction(
        renderer: ContentRenderer,
        action: PlayerAction,
        playerState: PlayerState,
    ): Result<Unit> {
        return runWithErrorReporting(action, playerState) {
            dispatchAction(action, renderer)
        }
    }

    private suspend fun dispatchAction(
        action: PlayerAction,
        renderer: ContentRenderer,
    ) {
        // StepBackward passes the negated duration, so one seekBy call serves both directions.
        // BackToLive and Next both end in renderer.next().
        when (action) {
            is PlayerAction.ControlAction.Play -> renderer.playCurrent()
            is PlayerAction.ControlAction.Pause -> renderer.pausePlayer()
            is PlayerAction.ControlAction.Stop -> renderer.stopPlayer()
            is PlayerAction.Seek -> renderer.seekTo(action.to)
            is PlayerAction.ControlAction.StepForward -> handleSeekIncrementUseCase.seekBy(
                renderer,
                action.duration
            )

            is PlayerAction.ControlAction.StepBackward -> handleSeekIncrementUseCase.seekBy(
                renderer,
                -action.duration
            )

            is PlayerAction.ControlAction.BackToLive,
            is PlayerAction.ControlAction.Next ->
                renderer.next()

            is PlayerAction.ControlAction.Previous ->
                renderer.previous()

            is PlayerAction.ControlAction.UpdatePlaybackSpeed -> {
                // A failed Result returned here is rethrown, so a failed speed change is reported
                // from this handler.
                handlePlaybackSpeedChangeUseCase.setPlaybackSpeed(
                    renderer,
                    action.playbackSpeed
                ).getOrThrow()
            }

            is PlayerAction.ControlAction.Close -> {
                renderer.stopAndResetPlayer()
            }

            is PlayerAction.ControlAction.SkipAd -> {
                renderer.stopAdPlayback()
            }

            is PlayerAction.ControlAction.GoToPlaylistItem -> {
                renderer.seekToMediaItem(action.mediaId)
            }
        }
    }

    /**
     * runCatching catches the block's exception. The report is sent as a side effect, and the
     * original failure is still what the returned Result holds.
     */
    private suspend fun runWithErrorReporting(
        action: PlayerAction,
        playerState: PlayerState,
        block: suspend () -> Unit,
    ): Result<Unit> {
        return runCatching {
            block()
        }.onFailure { e ->
            val mediaId = (playerState as? PlayerState.Playback)?.currentItem()?.mediaId
            // The media id is only available while the state is Playback with a current item; in
            // any other state the report carries null.
            reporter.reportEvent(PlaybackError.HandleActionError(e, mediaId, action))
        }
    }
}
