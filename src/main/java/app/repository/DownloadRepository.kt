/*
 * Stores metadata under an id and deletes by id; both calls are synchronous.
 */
package app.repository

import app.update.DownloadMetadata

/**
 * Starts and removes downloads (app.content.ContentRepository implements it).
 */
interface DownloadRepository {
    fun saveMetadata(id: String, metadata: DownloadMetadata)

    fun deleteById(id: String)
}
