/*
 * Hides how the media download-state repository is obtained, so consumers depend only on this
 * interface.
 */
package content

import app.playback.MediaDownloadStateRepository

/**
 * Hands out the repository that reads an item's current download state (app.media's
 * KoinDownloadStateResolver gives PlayerDownloadStateSource, which reads the download index).
 */
interface DownloadStateRepositoryProvider {
    fun getDownloadStateRepository(): MediaDownloadStateRepository
}
