/*
 * Narrows the shared download state stream to one content item and converts each matching storage
 * state into the player's DownloadState type.
 */
package app.media

import app.playback.MediaDownloadStateObserver
import app.player.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ContentDownloadFlow(
    private val downloadStateObserver: DownloadStateObserver,
    private val playerDownloadStateMapper: PlayerDownloadStateSourceMapper
) : MediaDownloadStateObserver {

    /**
     * This emits only when the shared stream reports a state for this id, so an item with no
     * download activity emits nothing rather than a NotStarted value.
     */
    override fun observeContentState(contentId: String): Flow<DownloadState> {
        return downloadStateObserver
            .getStateFlow()
            .filter { it.id == contentId }
            .map(playerDownloadStateMapper::toPlayerState)
    }
}
