/*
 * Reports a download as complete only when the provider's current state for the id is Downloaded;
 * queued, in-progress, failed and unknown items give false.
 */
package app.media

import domain.DownloadStateRepository
import app.storage.DownloadState

class DownloadCompletionChecker(private val downloadStateProvider: DownloadStateProvider) :
    DownloadStateRepository {

    override suspend fun isDownloadCompleted(id: String): Boolean {
        val downloadState = downloadStateProvider.getDownloadState(id)
        return downloadState is DownloadState.Downloaded
    }
}
