/*
 * Two suspending ways, fetch and parse, to obtain DownloadMetadata for an id.
 */
package app.repository

import app.update.DownloadMetadata

interface DownloadMetadataRepository {
    suspend fun fetchDownloadMetadata(id: String): DownloadMetadata

    suspend fun parseDownloadMetadata(id: String): DownloadMetadata
}
