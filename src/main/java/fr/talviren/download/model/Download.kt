package fr.talviren.download.model

import android.os.Bundle

import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.Download as FetchDownload

import fr.talviren.download.data.datasource.room.DownloadEntity

/**
 * Build an immutable representation of a download entity
 *
 * @property id the unique Download id
 * @property url the Download URL
 * @property label can be used to display the Download title to the end user
 * @property status the Download [DownloadStatus]
 * @property downloadedBytes the number of bytes downloaded
 * @property totalBytes the number of bytes to download to have the stream fully downloaded
 * @property creationTime the download creation time in ms
 * @property downloadedTime the time where the download has been downloaded in ms
 * @property filePath an optional file path where the downloaded file is located
 * @property artPath an optional local image file path used to describe the Download
 */
data class Download internal constructor(
    val id: String,
    val url: String,
    val label: String,
    val status: DownloadStatus = DownloadStatus.READY,
    val downloadedBytes: Long = 0,
    val totalBytes: Long = 0,
    val creationTime: Long = 0,
    val downloadedTime: Long = 0,
    val filePath: String? = null,
    val artPath: String? = null
) {

    /**
     * Equality and hashing use only id, so two snapshots of the same download with different
     * status or byte counts are equal. A Set or Map therefore holds one entry per id, and
     * replacing an entry needs an explicit remove and re-add.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Download) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    /**
     * Written out by hand because overriding equals and hashCode does not change the generated
     * toString; the output lists every field in declaration order.
     */
    override fun toString(): String {
        return "Download(id=$id, url=$url, label=$label, status=$status, downloadedBytes=$downloadedBytes, totalBytes=$totalBytes, creationTime=$creationTime, downloadedTime=$downloadedTime, filePath=$filePath, artPath=$artPath)"
    }

    /**
     * [DownloadEntity] <> [Download] mapping implementation
     */
    internal class Mapper {

        companion object {
            /**
             * These keys form the Bundle format written by toBundle and read back by fromBundle,
             * so renaming one breaks bundles that are already stored or in flight.
             */
            private const val DOWNLOAD_DATA_KEY_ID = "download.key.id"
            private const val DOWNLOAD_DATA_KEY_URL = "download.key.url"
            private const val DOWNLOAD_DATA_KEY_LABEL = "download.key.label"
            private const val DOWNLOAD_DATA_KEY_STATUS = "download.key.status"
            private const val DOWNLOAD_DATA_KEY_DOWNLOADED_BYTES = "download.key.downloaded.bytes"
            private const val DOWNLOAD_DATA_KEY_TOTAL_BYTES = "download.key.total.bytes"
            private const val DOWNLOAD_DATA_KEY_FILE_PATH = "download.key.filePath"
            private const val DOWNLOAD_DATA_KEY_ART_PATH = "download.key.artPath"
        }

        private val statusMapper = DownloadStatus.StatusMapper()

        /**
         * Create a [Download] from a [DownloadEntity]
         */
        fun fromEntity(entity: DownloadEntity): Download {
            // Unknown stored status values fall back through parseOrDefault rather than throwing.
            // The entity's fetchDownloadId is not carried over into the model.
            return Download(
                id = entity.id,
                url = entity.url,
                label = entity.label,
                status = DownloadStatus.fromCode(entity.status),
                downloadedBytes = entity.downloadedBytes,
                totalBytes = entity.totalBytes,
                filePath = entity.filePath,
                creationTime = entity.creationTime,
                downloadedTime = entity.downloadedTime,
                artPath = entity.artPath
            )
        }

        /**
         * Create a [DownloadEntity] from a [Download] and its corresponding [FetchDownload] state
         */
        fun toEntity(download: Download, fetchDownload: FetchDownload): DownloadEntity {
            // Byte counts, file path, creation time and status come from the Fetch download, while
            // id, url, label and artPath come from the model. Fetch is therefore the source of
            // truth for progress.
            return DownloadEntity(
                id = download.id,
                url = download.url,
                label = download.label,
                status = statusMapper.map(fetchDownload.status).code,
                downloadedBytes = fetchDownload.downloaded,
                totalBytes = fetchDownload.total,
                fetchDownloadId = fetchDownload.id,
                filePath = fetchDownload.file,
                artPath = download.artPath,
                creationTime = fetchDownload.created,
                downloadedTime = when (fetchDownload.status) {
                    // Uses the moment this mapping runs, not the actual completion time, so
                    // mapping the same completed download twice gives different downloadedTime
                    // values. Any status other than COMPLETED stores 0.
                    Status.COMPLETED -> System.currentTimeMillis()
                    else -> 0L
                }
            )
        }

        /**
         * Create a [Download] from a [Bundle]
         */
        fun fromBundle(bundle: Bundle): Download {
            // creationTime and downloadedTime are not in the bundle, so they reset to 0 after a
            // round trip. A missing int or long key reads as 0, and status 0 then goes through
            // parseOrDefault.
            return Download(
                id = bundle.getString(DOWNLOAD_DATA_KEY_ID)!!,
                url = bundle.getString(DOWNLOAD_DATA_KEY_URL)!!,
                label = bundle.getString(DOWNLOAD_DATA_KEY_LABEL)!!,
                status = DownloadStatus.fromCode(bundle.getInt(DOWNLOAD_DATA_KEY_STATUS)),
                downloadedBytes = bundle.getLong(DOWNLOAD_DATA_KEY_DOWNLOADED_BYTES),
                totalBytes = bundle.getLong(DOWNLOAD_DATA_KEY_TOTAL_BYTES),
                filePath = if (bundle.containsKey(DOWNLOAD_DATA_KEY_FILE_PATH))
                    bundle.getString(DOWNLOAD_DATA_KEY_FILE_PATH) else null,
                artPath = bundle.getString(DOWNLOAD_DATA_KEY_ART_PATH)
            )
        }

        /**
         * Create a [Bundle] using a [Download]
         */
        fun toBundle(download: Download): Bundle {
            // Status is stored as dbValue, the same integer kept in the database, so fromBundle
            // can parse it the same way fromEntity does.
            return Bundle().apply {
                putString(DOWNLOAD_DATA_KEY_ID, download.id)
                putString(DOWNLOAD_DATA_KEY_URL, download.url)
                putString(DOWNLOAD_DATA_KEY_LABEL, download.label)
                putInt(DOWNLOAD_DATA_KEY_STATUS, download.status.code)
                putLong(DOWNLOAD_DATA_KEY_DOWNLOADED_BYTES, download.downloadedBytes)
                putLong(DOWNLOAD_DATA_KEY_TOTAL_BYTES, download.totalBytes)
                // filePath is written only when it is non-null, which is why fromBundle checks
                // containsKey for it. artPath is always written, even as null.
                download.filePath?.let { putString(DOWNLOAD_DATA_KEY_FILE_PATH, it) }
                putString(DOWNLOAD_DATA_KEY_ART_PATH, download.artPath)
            }
        }
    }
}
