package app.mapper

import app.builder.DownloadStatus
import app.builder.LayoutRequestBuilder
import app.builder.downloadState
import app.builder.progressFactory
import app.storage.DownloadState

class Monitor  {

    fun mapDownloadState(downloadState: DownloadState): DownloadStatus {
        // Used as an expression with no else, so a new DownloadState subtype won't compile until
        // it gets a branch here.
        return when (downloadState) {
            is DownloadState.Downloaded -> {
                // Finished downloads report a fixed progress taken from the byte count.
                downloadState {
                    setFixedProgress(downloadState.downloadedBytes)
                }.progress
            }
            is DownloadState.Error -> {
                DownloadStatus.Error
            }
            is DownloadState.InProgress -> {
                downloadState {
                    setPercentageProgress(downloadState.downloadedBytes) {
                        // toInt() drops any fraction, so 99.9 percent shows as 99.
                        val percent = downloadState.downloadedPercent.toInt()
                        LayoutRequestBuilder(progressFactory().fromPercent(percent))
                    }
                }.progress
            }
            is DownloadState.NotStarted -> {
                DownloadStatus.NotStarted
            }
        }
    }
}
