/*
 * Contract for reading one download's state by id and for listing the ids of active downloads.
 */
package app.media

import app.storage.DownloadState

/**
 * Reads the current state of downloads from the download index.
 */
interface DownloadStateProvider {
    fun getDownloadState(id: String): DownloadState

    fun getActiveDownloadIds(): List<String>
}
