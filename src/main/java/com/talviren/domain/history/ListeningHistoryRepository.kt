/*
 * Account-side history. fetchPage pulls changes page by page, filtered by a
 * ListeningHistorySyncTime like the one ListeningHistorySyncTimeRepository keeps. upload pushes
 * only Completed items, and deleteListeningHistoryEntry removes one entry by id.
 */
package com.talviren.domain.history

import ag.ListeningHistoryPage
import dh.ListeningHistoryItem
import et.ListeningHistorySyncTime

/**
 * The listening history kept on the account (cross-device). Members are the ones callers agree on.
 */
interface ListeningHistoryRepository {
    suspend fun deleteListeningHistoryEntry(id: String)

    /** One page of the entries changed since [syncTime] (all when null); [nextToken] is null for the first page. */
    suspend fun fetchPage(nextToken: String?, syncTime: ListeningHistorySyncTime?): ListeningHistoryPage<ListeningHistoryItem>

    /** Sends the device's listening history to the account. */
    suspend fun upload(listeningHistory: List<ListeningHistoryItem.Completed>)
}
