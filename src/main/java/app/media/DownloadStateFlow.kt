/*
 * Builds the download state stream from DownloadManager listener events and adds fast progress
 * polling after each event. Every event emits its mapped state and then starts a 100 ms poll from
 * DownloadProgressUpdater. A newer event cancels the running poll and starts a fresh one.
 */
package app.media

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.storage.DownloadState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration.Companion.milliseconds

class DownloadStateFlow(
    private val downloadManager: DownloadManager,
    private val downloadStateMapper: DownloadStateMapper2,
    private val downloadProgressUpdater: DownloadProgressUpdater
) : DownloadStateObserver {

    /**
     * The flow is cold, so each collector registers its own listener and runs its own polling.
     */
    private val stateFlow: Flow<DownloadState> =
        createDownloadStateFlow().transformLatest { emitAll(merge(flowOf(it), downloadProgressUpdater.observeDownloadStates(100.milliseconds))) }


    private fun createDownloadStateFlow(): Flow<DownloadState> = callbackFlow {

        val downloadEventListener = object : DownloadManager.Listener {

            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?,
            ) {
                // trySend is used because the listener callback cannot suspend.
                trySend(downloadStateMapper.mapDownload(download))
            }
        }

        downloadManager.addListener(downloadEventListener)

        // The listener is removed when collection ends, so the manager stops calling into a closed
        // channel.
        awaitClose {
            downloadManager.removeListener(downloadEventListener)
        }

    }

    override fun getStateFlow(): Flow<DownloadState> = stateFlow
}
