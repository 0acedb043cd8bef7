/*
 * Groups three action handlers, each typed by its own input, for adding a playlist item to the
 * queue and for moving queue or playlist items.
 */
package app.progress

import androidx.compose.runtime.Stable
import app.ui.action.AddPlaylistMediaToQueueInput
import app.ui.action.MovePlaylistMediaInput
import app.ui.action.MoveQueueMediaInput

/**
 * Marking the class stable lets Compose skip recomposing composables that receive an equal
 * instance.
 */
@Stable
data class PlaylistInteraction(
    val onPlaylistItemAddedToQueue: ActionHandler<AddPlaylistMediaToQueueInput>,
    val onQueueItemMoved: ActionHandler<MoveQueueMediaInput>,
    val onPlaylistItemMoved: ActionHandler<MovePlaylistMediaInput>
)
