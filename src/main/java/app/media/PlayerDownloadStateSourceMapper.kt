/*
 * Converts each stored download state into the player's matching state type, keeping the id.
 */
package app.media

import app.player.DownloadState
import app.storage.DownloadState as StoredDownloadState

/**
 * Turns the download index's state of a content into the player's state of it.
 */
class PlayerDownloadStateSourceMapper {
    /**
     * The when covers all four stored variants with no else branch, so the result is never null;
     * only InProgress carries the downloaded percentage.
     */
    fun toPlayerState(state: StoredDownloadState): DownloadState = when (state) {
        is StoredDownloadState.NotStarted -> DownloadState.NotStarted(state.id)
        is StoredDownloadState.InProgress -> DownloadState.InProgress(state.id, state.downloadedPercent)
        is StoredDownloadState.Downloaded -> DownloadState.Downloaded(state.id)
        is StoredDownloadState.Error -> DownloadState.Error(state.id)
    }
}
