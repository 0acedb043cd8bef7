/*
 * Translates storage download states into the builder's DownloadState. Error and NotStarted map
 * directly, while Downloaded and InProgress go through buildProgress.
 */
package app.mapper

import app.builder.DownloadState as DownloadStatus
import app.builder.buildProgress
import app.storage.DownloadState

class Monitor  {

    fun mapDownloadState(downloadState: DownloadState): DownloadStatus {
        return when (downloadState) {
            is DownloadState.Downloaded -> {
                buildProgress {
                    // Downloaded states record only the byte count, with no percentage.
                    setFixedProgress(downloadState.downloadedBytes)
                }.getProgress()
            }
            is DownloadState.Error -> {
                DownloadStatus.Error
            }
            is DownloadState.InProgress -> {
                buildProgress {
                    setPercentageProgress(downloadState.downloadedBytes) {
                        // The percentage is cut to a whole number before it becomes a Float, so
                        // 42.9 becomes 42.0.
                        downloadState.downloadedPercent.toInt().toFloat()
                    }
                }.getProgress()
            }
            is DownloadState.NotStarted -> {
                DownloadStatus.NotStarted
            }
        }
    }
}
