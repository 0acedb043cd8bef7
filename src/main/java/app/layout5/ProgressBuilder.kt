/*
 * Keeps one DownloadState, which is NotStarted until set. Each setter replaces it: InProgress
 * evaluates the percentage once at call time, and Downloaded keeps only the size.
 */
package app.layout5

import app.builder.DownloadState

class ProgressBuilder {
    private var progress: DownloadState = DownloadState.NotStarted

    fun setPercentageProgress(sizeInBytes: Long, percentage: () -> Float) {
        progress = DownloadState.InProgress(
            downloadedPercentage = percentage(),
            sizeInBytes = sizeInBytes,
        )
    }

    fun setFixedProgress(sizeInBytes: Long) {
        progress = DownloadState.Downloaded(
            sizeInBytes = sizeInBytes,
        )
    }

    fun getProgress(): DownloadState = progress
}
