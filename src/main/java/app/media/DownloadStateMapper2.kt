/*
 * Converts a Media3 Download into the app's storage DownloadState, keyed by the request id. A
 * queued item counts as in progress at zero, and a downloading item counts as not started until a
 * byte arrives. Completed and failed downloads map to Downloaded and Error, and every other state
 * maps to NotStarted.
 */
package app.media

import androidx.media3.exoplayer.offline.Download
import app.storage.DownloadState

class DownloadStateMapper2 {

    private fun Download.toInitialState(): DownloadState.InProgress {
        return DownloadState.InProgress(
            request.id,
            0.toLong(),
            0.toFloat(),
        )
    }

    private fun Download.toProgressState(): DownloadState {
        // A downloading item with 0 bytes is still NotStarted; at 5000 bytes and 12.5 percent it
        // becomes InProgress(id, 5000, 12.5f).
        return if (bytesDownloaded > 0.toLong()) {
            DownloadState.InProgress(
                request.id,
                bytesDownloaded,
                percentDownloaded
            )
        } else {
            DownloadState.NotStarted(request.id)
        }
    }

    fun mapDownload(download: Download): DownloadState {
        return when (download.state) {
            Download.STATE_QUEUED -> download.toInitialState()
            Download.STATE_DOWNLOADING -> download.toProgressState()
            Download.STATE_COMPLETED -> {
                DownloadState.Downloaded(
                    download.request.id,
                    download.bytesDownloaded
                )
            }

            Download.STATE_FAILED -> DownloadState.Error(id = download.request.id)
            else -> DownloadState.NotStarted(id = download.request.id)
        }
    }
}
