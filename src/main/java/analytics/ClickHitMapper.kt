/*
 * Builds ClickHit values from player actions or playback state. forAction turns the action into a
 * click type through mapClickType. forPlayerState always reports SpeedOpen in EXTENDED mode. Both
 * take analytics from the state's current item and the media duration in whole milliseconds.
 */
package analytics

import app.modules.PlayerMode
import app.player.Media
import app.player.PlayerAction
import app.player.PlayerState
import app.player.currentItem

class ClickHitMapper {
    
    private fun buildAnalytics(media: Media?): ClickHit.Analytics {
        @Suppress("UNCHECKED_CAST")
        val events = media?.analytics?.kirby as Map<String, Any?>? ?: emptyMap()
        val batch = media?.analytics?.batch
        return ClickHit.Analytics(events, batch)
    }

    /**
     * GoToPlaylistItem and SkipAd give ClickType.None. Because this when is an expression with no
     * else branch, a new action subtype will not compile until it is handled here.
     */
    private fun mapClickType(action: PlayerAction): ClickType {
        return when (action) {
            is PlayerAction.Seek -> ClickType.SeekBar
            is PlayerAction.ControlAction.Stop -> ClickType.Stop
            is PlayerAction.ControlAction.Play -> ClickType.Play
            is PlayerAction.ControlAction.Pause -> ClickType.Pause
            is PlayerAction.ControlAction.Next -> ClickType.Next
            is PlayerAction.ControlAction.Previous -> ClickType.Previous
            is PlayerAction.ControlAction.StepForward -> ClickType.Forward30
            is PlayerAction.ControlAction.StepBackward -> ClickType.Backward15
            is PlayerAction.ControlAction.UpdatePlaybackSpeed -> mapTrackClick(action)
            is PlayerAction.ControlAction.Close -> ClickType.StickySwipe
            is PlayerAction.ControlAction.BackToLive -> ClickType.BackToLive
            is PlayerAction.ControlAction.GoToPlaylistItem,
            PlayerAction.ControlAction.SkipAd -> ClickType.None
        }
    }

    /**
     * The label is the multiplier's string with dots replaced by underscores, so a multiplier
     * printing as 1.5 gives "1_5".
     */
    private fun mapTrackClick(action: PlayerAction.ControlAction.UpdatePlaybackSpeed) = ClickType.PlaybackSpeed(
        speed = action.playbackSpeed.multiplier.toString().replace('.', '_'),
    )

    fun forAction(action: PlayerAction, state: PlayerState.Playback, viewType: PlayerMode) = ClickHit(
        clickType = mapClickType(action),
        playerViewType = viewType,
        analytics = buildAnalytics(state.currentItem()),
        duration = state.playbackWindow.mediaDuration.inWholeMilliseconds,
    )

    fun forPlayerState(state: PlayerState.Playback) = ClickHit(
        clickType = ClickType.SpeedOpen,
        playerViewType = PlayerMode.EXTENDED,
        analytics = buildAnalytics(state.currentItem()),
        duration = state.playbackWindow.mediaDuration.inWholeMilliseconds,
    )
}
