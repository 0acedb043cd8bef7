/*
 * Two enqueue forms: a suspending one that requires the download URL, image and logo, and a plain
 * one without a URL whose image and logo may be null.
 */
package domain

/**
 * Queues offline downloads of aod media: the audio from downloadUrl (or, without one, the media's
 * own audio), plus its image and logo.
 */
interface Downloader {
    suspend fun enqueue(id: String, downloadUrl: String, imageUrl: String, logoUrl: String)
    fun enqueue(id: String, imageUrl: String?, logoUrl: String?)
}
