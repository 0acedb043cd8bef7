/*
 * Returns a single snapshot of an item's download state in the player's type, converting the
 * provider's storage state with the same mapper that ContentDownloadFlow applies to its stream.
 */
package app.media

import app.playback.MediaDownloadStateRepository
import app.player.DownloadState

class PlayerDownloadStateSource(
    private val playerDownloadStateMapper: PlayerDownloadStateSourceMapper,
    private val downloadStateProvider: DownloadStateProvider
) : MediaDownloadStateRepository {

    override fun getPlayerDownloadState(id: String): DownloadState {
        return downloadStateProvider
            .getDownloadState(id)
            .run(playerDownloadStateMapper::toPlayerState)
    }
}
