/*
 * Reads the first emission of the repository's history flow, maps each entry to a completed
 * history item and sorts the list newest first by timestamp. Any exception from reading, mapping
 * or sorting comes back as a failed Result instead of being thrown.
 */
package com.talviren.domain.history.usecase

import com.talviren.domain.history.DiffusionHistoryRepository
import dh.ListeningHistoryItem
import fh.DiffusionPlaybackMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Retrieves the local listening history.
 */
class GetLocalListeningHistoryUseCase @Inject constructor(
    private val repository: DiffusionHistoryRepository,
) {
    suspend operator fun invoke(): Result<List<ListeningHistoryItem.Completed>> =
        runCatching {
            readHistory().map { item ->
                DiffusionPlaybackMapper.toListeningHistoryItem(item)
            }.sortedWith(RecencyComparator())
        }

    /**
     * Takes only the current snapshot, so later emissions of the flow are ignored.
     */
    private suspend fun readHistory() =
        repository.history().first()

    private class RecencyComparator : Comparator<ListeningHistoryItem.Completed> {
        /**
         * The most recent items (with the highest timestamps) should be placed first.
         */
        override fun compare(v1: ListeningHistoryItem.Completed, v2: ListeningHistoryItem.Completed): Int =
            compareValues(v2.timestamp, v1.timestamp)
    }
}
