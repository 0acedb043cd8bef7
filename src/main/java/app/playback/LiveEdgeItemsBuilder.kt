/*
 * Builds the player controls for the current playlist item: the item's own actions plus events
 * chosen by stream type. For anchored live streams, StreamWindowPolicy's window check decides
 * whether the result holds the live or back-to-live event and whether a change-speed event is
 * added.
 */
package app.playback

import app.player.Media
import app.player.PlayerControl
import app.player.PlaybackWindow
import app.player.Playlist
import app.player.currentItem

class LiveEdgeItemsBuilder(
    private val isOnLiveEdgeUseCase: StreamWindowPolicy,
) {
    private fun buildAvailableItems(
        streamType: Media.StreamType,
        playbackWindow: PlaybackWindow,
        playlistItem: Media?,
    ): List<PlayerControl> {
        // A null current item contributes no actions, leaving only the stream-type events.
        val items = playlistItem?.availableActions ?: emptyList()
        return when (streamType) {
            is Media.StreamType.LiveStreamType.Anchored ->
                isOnLiveEdgeUseCase.isValidForWindow(streamType, playbackWindow).let { items + liveEdgeState(it) + liveEdgeItems(it) }

            is Media.StreamType.OnDemand -> items + LiveEventsKt.getChangeSpeedEvent()
            is Media.StreamType.LiveStreamType.Simple -> items + LiveEventsKt.getLiveEvent()
        }
    }

    /**
     * On the live edge no change-speed event is added; off the edge one is, so the list becomes
     * item actions, back-to-live, change-speed.
     */
    private fun liveEdgeItems(isLiveOnEdge: Boolean): List<PlayerControl> {
        return listOfNotNull(
            if (!isLiveOnEdge) LiveEventsKt.getChangeSpeedEvent() else null
        )
    }

    private fun liveEdgeState(isLiveOnEdge: Boolean): PlayerControl {
        return if (isLiveOnEdge) LiveEventsKt.getLiveEvent()
        else LiveEventsKt.getBackToLiveEvent()
    }

    /**
     * Anything thrown while building, including from the window check, is returned as a failed
     * Result instead of propagating.
     */
    fun getItems(
        streamType: Media.StreamType,
        playbackWindow: PlaybackWindow,
        playlist: Playlist,
    ): Result<List<PlayerControl>> = runCatching { buildAvailableItems(streamType, playbackWindow, playlist.currentItem()) }
}
