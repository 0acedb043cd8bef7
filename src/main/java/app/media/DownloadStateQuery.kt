/*
 * Reads download state on demand, checking the DownloadManager's in-memory current downloads first
 * and the persisted download index second. Ids found in neither come back as NotStarted.
 */
package app.media

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.storage.DownloadState

class DownloadStateQuery(
    private val downloadManager: DownloadManager,
    private val downloadStateMapper: DownloadStateMapper2
) : DownloadStateProvider {

    override fun getDownloadState(id: String): DownloadState {
        return findDownload(id)
            ?.let(downloadStateMapper::mapDownload)
            ?: DownloadState.NotStarted(id)
    }

    /**
     * Queued, stopped, downloading and completed items count as active, so failed items are left
     * out and so are items being removed or restarted.
     */
    override fun getActiveDownloadIds(): List<String> {

        val cursor = downloadManager.downloadIndex.getDownloads(
            Download.STATE_QUEUED,
            Download.STATE_STOPPED,
            Download.STATE_DOWNLOADING,
            Download.STATE_COMPLETED
        )

        val activeDownloadIds = mutableListOf<String>()

        // use closes the cursor even if reading throws.
        cursor.use {
            while (it.moveToNext()) {
                val download = it.download
                activeDownloadIds.add(download.request.id)
            }
        }

        return activeDownloadIds
    }

    private fun findDownload(id: String): Download? {

        return downloadManager.currentDownloads.find { it.request.id == id }
            ?: downloadManager.downloadIndex.getDownload(id)

    }
}
