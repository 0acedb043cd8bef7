/*
 * Local listening-history store. Progress updates can be observed as a flow or read once, single
 * entries are looked up by content id, and entries can be updated, deleted or cleared.
 */
package app.repository

import app.builder.ContentUpdate
import kotlinx.coroutines.flow.Flow

interface LocalListeningHistoryRepository {
    fun getListeningFlow(): Flow<List<ContentUpdate.ProgressUpdate>>

    suspend fun getProgressUpdates(): List<ContentUpdate.ProgressUpdate>

    suspend fun getEntry(contentId: String): ContentUpdate?

    suspend fun updateProgress(update: ContentUpdate.ProgressUpdate)

    suspend fun delete(contentId: String)

    suspend fun clearHistory()
}
