package download

import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus

/** What a row's download indicator shows: the download's state and its progress in bytes. */
data class DownloadProperty(
    val status: DownloadPodcastStatus,
    val downloadedBytes: Long,
    val totalBytes: Long,
) {
    /** The file's size in bytes. */
    val size: Long get() = totalBytes
}
