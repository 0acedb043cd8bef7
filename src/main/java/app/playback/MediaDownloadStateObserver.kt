/*
 * Contract for following one content id's download state as a stream of updates, not a snapshot.
 */
package app.playback

import app.player.DownloadState
import kotlinx.coroutines.flow.Flow

/**
 * Download state changes of one media, as the player shows them.
 */
interface MediaDownloadStateObserver {
    fun observeContentState(contentId: String): Flow<DownloadState>
}
