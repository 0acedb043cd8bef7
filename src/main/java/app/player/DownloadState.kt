/*
 * Models a content item's download status, and each of the four states carries the content's ID.
 */
package app.player

sealed interface DownloadState {

    data class NotStarted(
        val contentId: String,
    ) : DownloadState

    /**
     * Only this state carries a progress value.
     */
    data class InProgress(
        val contentId: String,
        val downloadedPercentage: Float,
    ) : DownloadState

    data class Downloaded(
        val contentId: String,
    ) : DownloadState

    data class Error(
        val contentId: String,
    ) : DownloadState
}
