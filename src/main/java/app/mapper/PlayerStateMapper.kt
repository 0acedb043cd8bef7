/*
 * Maps a player state into a MediaPlayerState. Idle maps to Idle, and errors go to the error
 * mapper. Playback becomes a Playback holding the current media id string, an activity flag from
 * the stream type and the mapped playback state.
 */
package app.mapper

import app.builder.MediaPlayerState
import app.player.Media.StreamType
import app.player.MediaId
import app.player.PlayerState
import app.player.currentItem

class PlayerStateMapper internal constructor(
    private val playerPlaybackStateMapper: PlaybackStateMapper,
    private val playerErrorStateMapper: PlayerErrorMapper,
) {
    fun map(state: PlayerState) = when (state) {
        is PlayerState.Idle -> MediaPlayerState.Idle
        is PlayerState.Playback -> MediaPlayerState.Playback(
            extractMessage(state),
            isActive(state.playlist.currentItem()?.streamType),
            playerPlaybackStateMapper.mapPlaybackState(state.playbackState),
        )
        is PlayerState.Error -> playerErrorStateMapper.mapPlayerError(state.error)
    }

    private fun extractMessage(playback: PlayerState.Playback): String {
        // requireNotNull throws IllegalArgumentException when the playlist has no current item or
        // its media id is null. Otherwise the result is the aod id for on-demand media or the
        // station id for live media.
        val audioMessage = when (val id = requireNotNull(playback.playlist.currentItem()?.mediaId)) {
            is MediaId.AodId -> id.aodId
            is MediaId.LiveId -> id.stationId
        }
        return audioMessage
    }

    /**
     * On-demand is always true, an anchored live stream returns its hasTimeshift flag, and any
     * other live type or null gives false.
     */
    private fun isActive(streamType: StreamType?) = when (streamType) {
        is StreamType.OnDemand -> true
        is StreamType.LiveStreamType.Anchored -> streamType.hasTimeshift
        else -> false
    }
}
