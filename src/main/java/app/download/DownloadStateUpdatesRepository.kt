/*
 * Contract for a content's downloads: starting needs every URL, while deletion accepts missing
 * image or thumbnail URLs.
 */
package app.download

/**
 * Starts and deletes the files of a downloaded content: its audio, image and thumbnail.
 */
interface DownloadStateUpdatesRepository {
    fun deleteDownloads(contentId: String, imageUrl: String?, thumbUrl: String?)

    suspend fun startDownloads(contentId: String, audioUrl: String, imageUrl: String, thumbUrl: String)
}
