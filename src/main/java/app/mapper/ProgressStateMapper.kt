/*
 * Produces a progress update only while on-demand media is playing. Every other player state, live
 * stream or missing current item yields null.
 */
package app.mapper

import app.builder.ProgressState
import app.player.Media.StreamType
import app.player.MediaId
import app.player.PlayerState
import app.player.currentItem
import fr.talviren.domain.models.StateUpdate

class ProgressStateMapper {

    fun map(playerState: PlayerState): StateUpdate.Progress? {
        return if (playerState is PlayerState.Playback) mapProgress(playerState) else null
    }

    /**
     * A playback with no current item gives null.
     */
    private fun mapProgress(playback: PlayerState.Playback): StateUpdate.Progress? = playback.currentItem()?.let { mediaItem ->
        val playbackWindow = playback.playbackWindow
        // On-demand progress takes progressInWindow and mediaDuration from the playback window.
        // The cast requires an on-demand item to carry an AodId, and any other id type throws
        // ClassCastException.
        when (mediaItem.streamType) {
            is StreamType.OnDemand ->
                StateUpdate.Progress(
                    contentId = (mediaItem.mediaId as MediaId.AodId).aodId,
                    state = ProgressState.InProgress(playbackWindow.progressInWindow, playbackWindow.mediaDuration),
                )
            // Live streams report no progress
            is StreamType.LiveStreamType -> null
        }
    }
}
