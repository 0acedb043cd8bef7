/*
 * Writes one listening history item to local storage only when no playback is stored for its id or
 * the item is strictly newer than the stored one. The stored lastUpdated value goes through
 * ListeningHistorySyncTime.fromTimestamp before it is compared with the item's timestamp. Started
 * items save only their id, while completed items save whole-second dates, derived started and
 * finished flags and the timestamp. Any exception surfaces as a failed Result.
 */
package com.talviren.domain.history.usecase

import com.talviren.domain.history.DiffusionHistoryRepository
import dh.DiffusionPlaybackEntity
import dh.ListeningHistoryItem
import et.ListeningHistorySyncTime
import fh.IsMediaFinishedUseCase
import fh.IsMediaStartedUseCase
import javax.inject.Inject

/**
 * Updates the local storage with the provided listening history item.
 * Will only be updated if there is no existing item or if it's more recent than the existing item.
 */
class UpdateLocalListeningHistoryUseCase @Inject constructor(
    private val repository: DiffusionHistoryRepository,
    private val mediaStartedUseCase: IsMediaStartedUseCase,
    private val mediaFinishedUseCase: IsMediaFinishedUseCase,
) {
    suspend operator fun invoke(item: ListeningHistoryItem): Result<Unit> =
        runCatching {
            val last = findLastListened(item.id)
            if (shouldUpdate(item, last)) {
                dispatchItem(item)
            }
        }

    private suspend fun findLastListened(id: String) =
        repository.getPlayback(id)

    /**
     * Equal timestamps skip the write, so syncing the same item twice stores it only once.
     */
    private fun shouldUpdate(item: ListeningHistoryItem, last: DiffusionPlaybackEntity?): Boolean =
        last == null ||
                item.timestamp > ListeningHistorySyncTime.fromTimestamp(last.lastUpdated)

    private suspend fun dispatchItem(item: ListeningHistoryItem) =
        when (item) {
            is ListeningHistoryItem.Started -> saveStartedItem(item)
            is ListeningHistoryItem.Completed -> saveCompletedItem(item)
        }

    private suspend fun saveStartedItem(item: ListeningHistoryItem.Started) {
        repository.saveStarted(
            id = item.id,
        )
    }

    private suspend fun saveCompletedItem(item: ListeningHistoryItem.Completed) {
        val startSeconds = item.startDate.inWholeSeconds
        val endSeconds = item.endDate.inWholeSeconds
        // The arguments are positional, and end seconds come before start seconds in both the
        // repository call and the finished check.
        repository.saveCompleted(
            item.id,
            endSeconds,
            startSeconds,
            mediaStartedUseCase(startSeconds),
            mediaFinishedUseCase(endSeconds, startSeconds),
            item.timestamp,
        )
    }
}
