package app.repository

import app.builder.ContentUpdate

interface LocalListeningHistoryRepository {
    suspend fun getProgressUpdates(): List<ContentUpdate.ProgressUpdate>

    suspend fun getEntry(contentId: String): ContentUpdate?

    suspend fun updateProgress(update: ContentUpdate.ProgressUpdate)

    suspend fun delete(contentId: String)

    suspend fun clearHistory()
}
