/*
 * One suspending yes-or-no check per media id, for downloads only.
 */
package domain

/**
 * Whether a media has been fully downloaded to the device.
 */
interface DownloadStateRepository {
    suspend fun isDownloadCompleted(id: String): Boolean
}
