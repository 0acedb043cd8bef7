/*
 * A suspending history fetch and a progress-update upload that returns a Boolean outcome.
 */
package app.repository

import app.builder.ContentUpdate

interface RemoteListeningHistoryRepository {
    suspend fun fetchHistory(): List<ContentUpdate>

    suspend fun upload(history: List<ContentUpdate.ProgressUpdate>): Boolean
}
