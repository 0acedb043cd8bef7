/*
 * Copies each field of a playback state, and the extras read from it, into a PlayerStateEntity,
 * and marks whether an advertisement is playing.
 */
package mapper

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.itemUuid
import com.talviren.player.playback.mediaCurrentPositionMillis
import com.talviren.player.playback.mediaDurationMillis
import com.talviren.player.playback.queueItemPosition
import javax.inject.Inject
import player.PlayerStateEntity

/**
 * Reads the player state from the extras the player puts on its playback state. A duration the
 * player does not know (stored as -1) becomes null; a known one is given in whole seconds.
 */
class PlayerStateEntityMapper @Inject constructor() {
    /**
     * Any negative duration becomes null, not just -1. A known duration is divided as a Long, so
     * the fraction is dropped: 90500 ms gives 90 s and 999 ms gives 0 s.
     */
    fun map(state: PlaybackStateCompat, isAdvertisementPlaying: Boolean) = PlayerStateEntity(
        uuid = state.itemUuid,
        state = state.state,
        playbackSpeed = state.playbackSpeed,
        mediaCurrentPositionInMillis = state.mediaCurrentPositionMillis,
        queueItemPosition = state.queueItemPosition,
        duration = state.mediaDurationMillis.takeIf { it >= 0 }?.div(1000),
        isAdvertisement = isAdvertisementPlaying,
    )
}
