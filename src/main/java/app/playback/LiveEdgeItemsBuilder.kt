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
        // A missing current item still yields the stream-type controls, just without item actions.
        val items = playlistItem?.availableActions ?: emptyList()
        return when (streamType) {
            is Media.StreamType.LiveStreamType.Anchored ->
                isOnLiveEdgeUseCase.isValidForWindow(streamType, playbackWindow).let { items + liveEdgeState(it) + liveEdgeItems(it) }

            is Media.StreamType.OnDemand -> items + PlayerControl.ChangeMediaSpeed
            is Media.StreamType.LiveStreamType.Always -> items + PlayerControl.LiveEdgeState.LiveEvent
        }
    }

    private fun liveEdgeItems(isLiveOnEdge: Boolean): List<PlayerControl> {
        return listOfNotNull(
            if (!isLiveOnEdge) PlayerControl.ChangeMediaSpeed else null
        )
    }

    private fun liveEdgeState(isLiveOnEdge: Boolean): PlayerControl {
        return if (isLiveOnEdge) PlayerControl.LiveEdgeState.LiveEvent
        else PlayerControl.LiveEdgeState.BackToLiveEvent
    }

    fun getItems(
        streamType: Media.StreamType,
        playbackWindow: PlaybackWindow,
        playlist: Playlist,
    ): Result<List<PlayerControl>> = runCatching { buildAvailableItems(streamType, playbackWindow, playlist.currentItem) }
}
