package fr.talviren.download.model

import com.tonyodev.fetch2.Status

/**
 * Status of a given download
 */
enum class DownloadStatus(val code: Int) {
    READY(0), // Download exists but we have no information about its content:
              // can mean that a download was paused, cancelled or removed
    ERROR(-1), // Download could not be downloaded
    DOWNLOADING(1), // Download is in progress
    DOWNLOADED(2);

    companion object {
        /**
         * Unknown codes fall back to READY, so a stored code of 5 reads as READY rather than
         * failing.
         */
        fun fromCode(code: Int): DownloadStatus {
            return values().firstOrNull { it.code == code } ?: READY
        }
    }

    class StatusMapper {
        fun map(status: Status): DownloadStatus {
            return when (status) {
                Status.PAUSED -> READY
                Status.CANCELLED -> READY
                Status.REMOVED -> READY
                Status.DELETED -> READY
                Status.FAILED -> ERROR
                // Waiting states count as in progress, so a queued download is reported as
                // DOWNLOADING before any bytes arrive.
                Status.NONE,
                Status.ADDED,
                Status.QUEUED,
                Status.DOWNLOADING -> DOWNLOADING
                Status.COMPLETED -> DOWNLOADED
            }
        }
    }
}
