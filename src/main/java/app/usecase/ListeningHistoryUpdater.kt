/*
 * Writes a content update into the local listening history only when it is newer than the stored
 * entry. It reads the entry by content id, compares update times, and then either saves progress
 * or deletes the entry.
 */
package app.usecase

import app.builder.ContentUpdate
import app.repository.LocalListeningHistoryRepository

class ListeningHistoryUpdater(
    private val localListeningHistoryRepository: LocalListeningHistoryRepository,
) {
    suspend fun updateListeningHistory(update: ContentUpdate) {
        // runCatching drops any failure from the read or the write silently, so this method never
        // passes an error to its caller.
        runCatching {
            val updateInListeningHistory = getListeningHistoryEntry(update)

            // Only an update newer than the stored entry is written
            if (update isNewerThan updateInListeningHistory) {
                syncListeningHistory(update)
            }
        }
    }

    private infix fun ContentUpdate.isNewerThan(update: ContentUpdate?) =
        update == null || updateTime > update.updateTime

    private suspend fun getListeningHistoryEntry(update: ContentUpdate) =
        localListeningHistoryRepository.getEntry(update.contentId)

    private suspend fun syncListeningHistory(update: ContentUpdate) {
        when (update) {
            is ContentUpdate.ProgressUpdate -> localListeningHistoryRepository.updateProgress(update)
            is ContentUpdate.DeleteUpdate -> localListeningHistoryRepository.delete(update.contentId)
        }
    }
}
