/*
 * Fetches the cross-device listening history by following next cursors until none is left, and
 * returns all items joined in page order. Every page request carries the last saved sync time, and
 * after fetching, the first item's sync time is saved. A page fetch failure turns the whole call
 * into a failed Result, while reading or saving the sync time fails quietly.
 */
package com.talviren.domain.history.usecase

import dh.ListeningHistoryItem
import ag.ListeningHistoryPage
import javax.inject.Inject
import com.talviren.domain.history.ListeningHistoryRepository
import com.talviren.domain.history.ListeningHistorySyncTimeRepository
import et.ListeningHistorySyncTime

class GetCrossDeviceListeningHistoryUseCase @Inject constructor(
    private val listeningHistoryRepository: ListeningHistoryRepository,
    private val listeningHistorySyncTimeRepository: ListeningHistorySyncTimeRepository,
) {
    suspend operator fun invoke(): Result<List<ListeningHistoryItem>> = runCatching {
        val lastSyncTime = getLastSyncTime()
        val initialPage = listeningHistoryRepository.fetchPage(
            nextToken = null,
            syncTime = lastSyncTime,
        )
        val combinedHistoryPage = initialPage.fetchAllListeningHistoryPages(lastSyncTime)
        combinedHistoryPage.items.apply {
            updateSyncTime(this)
        }
    }

    private suspend fun ListeningHistoryPage<ListeningHistoryItem>.fetchAllListeningHistoryPages(
        lastSyncTime: ListeningHistorySyncTime?,
    ) = this.let { pageResult ->
        if (pageResult.nextCursor == null) {
            // A first page without a cursor is returned unchanged, skipping the loop.
            return pageResult
        }
        var currentToken = pageResult.nextCursor
        var combinedItems = pageResult.items

        while (currentToken != null) {
            val nextPage = listeningHistoryRepository.fetchPage(
                nextToken = currentToken,
                syncTime = lastSyncTime,
            )
            // Pages of 20, 20 and 5 items give 45 items in fetch order.
            combinedItems = combinedItems + nextPage.items
            currentToken = nextPage.nextCursor
        }
        ListeningHistoryPage(
            items = combinedItems,
            nextCursor = null,
        )
    }

    /**
     * A failed read falls back to null instead of failing the fetch.
     */
    private fun getLastSyncTime(): ListeningHistorySyncTime? {
        return runCatching { listeningHistorySyncTimeRepository.getSyncTime() }
            .getOrNull()
    }

    private fun updateSyncTime(items: List<ListeningHistoryItem>) =
        runCatching {
            // An empty list or a first item without a sync time leaves the stored value unchanged.
            items.firstOrNull()?.syncTime?.let { syncTime ->
                listeningHistorySyncTimeRepository.saveSyncTime(syncTime)
            }
        }
}
