/*
 * Turns the download manager's callback-based move into a cold flow, so each collection starts a
 * new move. The listener's callbacks are sent into the flow as StorageMigrationState values, and
 * the flow ends when the manager reports a finish or an error. onStarted sends nothing, so the
 * first value a collector sees is a progress or an end.
 */
package usecase

import com.talviren.domain.download.DownloadRepository.StorageUpdateListener.Error
import fr.talviren.download.podcast.DownloadPodcastManager
import fr.talviren.download.podcast.DownloadPodcastManager.StorageUpdateListener
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.StorageMigrationState

class StartStorageMigrationUseCase @Inject constructor(
    private val downloadPodcastManager: DownloadPodcastManager,
) {
    /**
     * Moves the downloads to the SD card ([toExternalStorage]) or back to internal storage, and
     * reports the move. The storage setting changes once the move has ended. The flow closes after
     * the last state; collect it on the main thread (the move starts from there).
     */
    operator fun invoke(toExternalStorage: Boolean): Flow<StorageMigrationState> = callbackFlow {
        downloadPodcastManager.moveDownloads(
            toExternalStorage,
            object : StorageUpdateListener {
                override fun onStarted() = Unit

                override fun onProgress(progress: Int, total: Int) {
                    // trySend never blocks the callback, so a progress value that does not fit in
                    // the flow's buffer is dropped rather than waited for.
                    trySend(StorageMigrationState.Progress(progress, total))
                }

                override fun onFinished(count: Int) {
                    trySend(StorageMigrationState.Cancelled)
                    close()
                }

                override fun onError(error: StorageUpdateListener.Error, message: String) {
                    trySend(StorageMigrationState.Failed(Error.valueOf(error.name)))
                    close()
                }
            },
        )
        // Keeps the flow open until a callback calls close(). There is no cleanup block, so
        // cancelling the collection does not call into the manager.
        awaitClose()
    }
}
