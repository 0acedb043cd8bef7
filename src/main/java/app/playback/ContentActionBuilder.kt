/*
 * Combines the playback controls and the auxiliary live-edge items for a content stream into one
 * PlayerActions, passing the content map through untouched.
 */
package app.playback

import app.player.Media
import app.player.PlaybackState
import app.player.PlaybackWindow
import app.player.Playlist
import app.player.PlayerActions

class ContentActionBuilder(
    private val buildPlaybackActions: PlaybackActionBuilder,
    private val buildAuxiliaryActions: LiveEdgeItemsBuilder
) {
    fun buildActions(
        playbackWindow: PlaybackWindow,
        streamType: Media.StreamType,
        playbackState: PlaybackState,
        playlist: Playlist,
        contentList: Map<*, *>
    ): PlayerActions {
        val playbackActions = buildPlaybackActions.buildPlaybackActions(playbackWindow, streamType, playlist, playbackState)
        // If the auxiliary lookup yields no value, the auxiliary list falls back to empty instead
        // of failing the whole build.
        val auxiliary = buildAuxiliaryActions.getItems(streamType, playbackWindow, playlist).getOrDefault(emptyList())
        return PlayerActions(playbackActions, auxiliary, contentList)
    }
}
