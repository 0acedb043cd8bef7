/*
 * Mirrors clip progress updates into the local listening history by turning each update into a
 * listening event and storing it.
 */
package app.usecase

import app.repository.LocalListeningHistoryRepository
import app.repository.ProgressUpdatesRepository
import app.time.marks.ListeningEventFactory
import kotlinx.coroutines.flow.collectLatest

class ListeningHistorySync(
    private val progressUpdatesRepository: ProgressUpdatesRepository,
    private val localListeningHistoryRepository: LocalListeningHistoryRepository,
    private val progressUpdateToListeningMapper: ListeningEventFactory
) {
    suspend fun syncListeningHistory() {
        // collectLatest cancels an unfinished updateProgress when newer progress arrives. This
        // call suspends for as long as the progress flow keeps running.
        progressUpdatesRepository.clipProgressFlow().collectLatest {
            localListeningHistoryRepository.updateProgress(
                progressUpdateToListeningMapper.createListeningEvent(it)
            )
        }
    }
}
