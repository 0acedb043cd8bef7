/*
 * Routes action building by segment type: ad segments get a fixed action set built here, and
 * content segments go to ContentActionBuilder with the playlist's current item.
 */
package app.playback

import app.player.PlaybackSegment
import app.player.PlaybackState
import app.player.PlaybackWindow
import app.player.Playlist
import app.player.PlayerAction
import app.player.PlayerActions
import app.player.currentItem

class PlayerActionRouter(
    private val buildContentPlayerActions: ContentActionBuilder
) {
    fun routeActions(
        playbackState: PlaybackState,
        playbackType: PlaybackSegment,
        playbackWindow: PlaybackWindow,
        playlist: Playlist,
        contentList: Map<*, *>
    ): PlayerActions {
        // For ads, playback controls are empty, the only auxiliary item is the event built from
        // the segment, and the given contentList is ignored.
        val playerActions = if (playbackType is PlaybackSegment.Ad) {
            val skippable = AdIdEventKt.adIdEvent(playbackType)
            val playbackActions = emptyList<PlayerAction.ControlAction>()
            val auxiliary = listOf(skippable)
            PlayerActions(playbackActions, auxiliary, emptyMap<Unit, Nothing>())
        } else {
            // With no current item or no stream type, an all-empty PlayerActions is returned
            // early.
            val streamType = playlist.currentItem()
                ?.streamType
                ?: return PlayerActions(emptyList(), emptyList(), emptyMap<Unit, Nothing>())

            buildContentPlayerActions.buildActions(playbackWindow, streamType, playbackState, playlist, contentList)
        }
        return playerActions
    }
}
