/*
 * Four download states, each keyed by an item id; only Downloaded and InProgress carry a
 * downloaded byte count.
 */
package app.storage

sealed interface DownloadState {
    val id: String

    data class Downloaded(override val id: String, val downloadedBytes: Long) : DownloadState
    data class Error(override val id: String) : DownloadState
    data class InProgress(override val id: String, val downloadedBytes: Long, val downloadedPercent: Float) : DownloadState
    data class NotStarted(override val id: String) : DownloadState
}
