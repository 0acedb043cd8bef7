/*
 * Synchronous counterpart to MediaDownloadStateObserver: one lookup returns the state at call
 * time.
 */
package app.playback

import app.player.DownloadState

/**
 * The current download state of a media, as the player shows it.
 */
interface MediaDownloadStateRepository {
    fun getPlayerDownloadState(id: String): DownloadState
}
