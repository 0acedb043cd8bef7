package app.update

import app.builder.PlayerState2
import app.layout5.PlaybackStateMapper
import fr.talviren.domain.models.StateUpdate

/**
 * A player update rebuilds the whole state from update.playerState and keeps only contentId from
 * the old value. The update carries no id, so every PlayerState2 reached receives it.
 */
internal fun applyUpdate(contentPlaybackState: PlayerState2, update: StateUpdate): PlayerState2 =
    when (update) {
        is StateUpdate.Player -> PlaybackStateMapper().toPlayerState(contentPlaybackState.contentId, update.playerState)
        else -> contentPlaybackState
    }
