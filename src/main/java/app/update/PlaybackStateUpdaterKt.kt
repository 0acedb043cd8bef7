package app.update

import app.builder.ContentPlaybackState
import app.layout5.PlaybackStateMapper
import fr.talviren.domain.models.StateUpdate

/**
 * A player update rebuilds the whole state from update.playerState and keeps only contentId from
 * the old value. The update carries no id, so every ContentPlaybackState reached receives it.
 */
internal fun applyUpdate(contentPlaybackState: ContentPlaybackState, update: StateUpdate): ContentPlaybackState =
    when (update) {
        is StateUpdate.Player -> PlaybackStateMapper().toPlayerState(contentPlaybackState.contentId, update.playerState)
        else -> contentPlaybackState
    }
