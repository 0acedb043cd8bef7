/*
 * Exposes the stored progress-update history as a synchronous list snapshot.
 */
package app.repository

import app.builder.ContentUpdate

interface LocalListeningHistoryStateRepository {
    val history: List<ContentUpdate.ProgressUpdate>
}
