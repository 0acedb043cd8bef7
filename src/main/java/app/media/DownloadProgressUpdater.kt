/*
 * Polls the DownloadManager's current downloads and emits only those states that changed between
 * two successive snapshots. scan pairs each snapshot with the one before it, and transformLatest
 * emits the states that are new in the latest pair.
 */
package app.media

import androidx.media3.exoplayer.offline.DownloadManager
import app.storage.DownloadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration

class DownloadProgressUpdater(
    private val downloadManager: DownloadManager,
    private val downloadStateMapper: DownloadStateMapper2
) {

    fun observeDownloadStates(interval: Duration): Flow<DownloadState> {
        // The seed snapshot passed to scan is taken when this method is called, not when the flow
        // is collected, and scan emits that seed first.
        return flow {
            // Polls the current downloads at the given interval until none is left
            while (true) {
                val downloads = mapCurrentDownloads()
                // The emptiness check uses the snapshot taken before the delay, so the flow
                // completes on the first pass that finds no current downloads.
                if (downloads.isNullOrEmpty()) {
                    break
                }
                delay(interval)
                val nextDownloads = mapCurrentDownloads()
                emit(nextDownloads)
            }
        }
            .scan(PreviousAndCurrentDownloads.of(mapCurrentDownloads()), ::recomputeState)
            .transformLatest { emitAll(changedDownloadStates(it)) }
    }

    /**
     * Shifts the pair forward: (A, B) followed by snapshot C becomes (B, C).
     */
    private fun recomputeState(state: PreviousAndCurrentDownloads, downloads: List<DownloadState>) =
        PreviousAndCurrentDownloads(state.current, downloads)

    // The states of the latest snapshot that the previous one did not hold.
    private fun changedDownloadStates(state: PreviousAndCurrentDownloads): Flow<DownloadState> =
        state.current.filterIsInstance<DownloadState>().filterNot { it in state.previous }.asFlow()

    private fun mapCurrentDownloads(): List<DownloadState> {
        return downloadManager.currentDownloads.map(downloadStateMapper::mapDownload)
    }
}
