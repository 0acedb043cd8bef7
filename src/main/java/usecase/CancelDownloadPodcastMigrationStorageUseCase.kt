/*
 * A single-call use case: invoking it forwards straight to the download manager's cancelUpdate and
 * returns that call's result.
 */
package usecase

import fr.talviren.download.podcast.DownloadPodcastManager
import javax.inject.Inject

class CancelDownloadPodcastMigrationStorageUseCase @Inject constructor(
    private val downloadPodcastManager: DownloadPodcastManager,
) {
    /** Stops the storage migration under way; the files already moved stay moved. */
    operator fun invoke() = downloadPodcastManager.cancelUpdate()
}
