package app.progress

import androidx.compose.runtime.Stable

@Stable
data class PlaylistInteraction(
    val onPlaylistItemAddedToQueue: ActionInteraction,
    val onQueueItemMoved: ActionInteraction,
    val onPlaylistItemMoved: ActionInteraction
)
