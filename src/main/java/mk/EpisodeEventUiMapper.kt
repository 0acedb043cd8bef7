/*
 * Picks the snackbar text for an episode effect, then resolves it into a UiMessage. Bookmark,
 * download and playlist effects are each matched on their result, and each result that has no case
 * gives null, meaning no message.
 */
package mk

import android.content.Context
import com.talviren.domain.download.model.TriggerDownloadStatus
import com.talviren.domain.expression.usecase.ToggleResult
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.presentation.episode.controller.EpisodeController
import com.talviren.radio.talviren.android.R
import episodeevent.EpisodeUserEvent
import events.SnackbarEvent
import javax.inject.Inject
import uimessage.UiMessage

/**
 * The snackbar an episode effect shows: a bookmark added or removed, a download that cannot
 * start, a playlist add that failed. Other effects show nothing (null).
 */
class EpisodeEventUiMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * controller does not enter the result.
     */
    fun map(effect: EpisodeUserEvent.Effect, controller: EpisodeController): UiMessage? {
        // message is a string resource id, or null when the effect shows nothing.
        val message = when (effect) {
            is EpisodeUserEvent.Effect.BookmarkResult -> when (val result = effect.result) {
                is ToggleResult.Toggled ->
                    if (result.isFavorite) R.string.snackbar_bookmark_added else R.string.snackbar_bookmark_removed
                // Bookmarked always reads as added, while Toggled reads added or removed from its
                // isFavorite flag.
                ToggleResult.Bookmarked -> R.string.snackbar_bookmark_added
                else -> null
            }
            is EpisodeUserEvent.Effect.DownloadToggled -> when (effect.status) {
                // Downloads that start normally fall to the else branch and show nothing.
                TriggerDownloadStatus.ALREADY_DOWNLOADED -> R.string.snackbar_already_downloaded_message
                TriggerDownloadStatus.NO_CONNECTION_AVAILABLE -> R.string.snackbar_offline_download_error_message
                // Lack of free memory shows the generic error text, not a storage-specific one.
                TriggerDownloadStatus.NOT_ENOUGH_FREE_MEMORY -> R.string.snackbar_default_error_message
                else -> null
            }
            is EpisodeUserEvent.Effect.AddedToPlaylist -> when (effect.result) {
                // Both failure results share the generic error text; a successful add shows
                // nothing.
                AddedInPlaylistResult.ERROR, AddedInPlaylistResult.CANNOT_ADD -> R.string.snackbar_default_error_message
                else -> null
            }
            else -> null
        }
        // The string is resolved only when there is an id, so null passes straight through to the
        // caller.
        return message?.let { UiMessage.SnackbarMessage(SnackbarEvent(context.getString(it))) }
    }
}
