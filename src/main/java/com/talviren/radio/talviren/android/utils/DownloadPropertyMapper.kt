/*
 * Turns either a full download record or a bare episode download status into the DownloadProperty
 * a list row shows. Both paths fall back to READY with zero bytes, so a row with nothing known
 * looks ready to download.
 */
package com.talviren.radio.talviren.android.utils

import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus
import download.DownloadProperty
import javax.inject.Inject

/** Builds a row's download indicator; no download is the READY state with no bytes. */
class DownloadPropertyMapper @Inject constructor() {

    /**
     * A null download gives READY and 0 of 0 bytes. Otherwise the record's status and byte counts
     * pass through, so 40 of 100 bytes stays 40 of 100.
     */
    fun map(download: DownloadPodcastEntity?): DownloadProperty = DownloadProperty(
        status = download?.status ?: DownloadPodcastStatus.READY,
        downloadedBytes = download?.downloadedBytes ?: 0L,
        totalBytes = download?.totalBytes ?: 0L,
    )

    /** From an episode's download state alone, which carries no byte counts. */
    fun map(downloadStatus: ExpressionEntity.DownloadStatus?): DownloadProperty = DownloadProperty(
        status = when (downloadStatus) {
            // Only Downloaded maps to DOWNLOADED; every other status, and null, shows as READY.
            ExpressionEntity.DownloadStatus.Downloaded -> DownloadPodcastStatus.DOWNLOADED
            else -> DownloadPodcastStatus.READY
        },
        downloadedBytes = 0L,
        totalBytes = 0L,
    )
}
