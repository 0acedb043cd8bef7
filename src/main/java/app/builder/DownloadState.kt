/*
 * Models a download's lifecycle as a closed set of states, each carrying a byte size that
 * NotStarted and Error fix at zero.
 */
package app.builder

sealed class DownloadState(
    open val sizeInBytes: Long,
) {
    data object NotStarted : DownloadState(0)
    data class InProgress(
        val downloadedPercentage: Float,
        override val sizeInBytes: Long,
    ) : DownloadState(sizeInBytes)

    data class Downloaded(
        override val sizeInBytes: Long,
    ) : DownloadState(sizeInBytes)

    data object Error : DownloadState(0)
}
