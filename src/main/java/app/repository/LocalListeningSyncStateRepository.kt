/*
 * Finds the progress update for a content id, or returns null when it is absent.
 */
package app.repository

import app.builder.ContentUpdate

interface LocalListeningSyncStateRepository {
    fun findListening(contentId: String): ContentUpdate.ProgressUpdate?
}
