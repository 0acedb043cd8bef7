/*
 * Holds one sync time. saveSyncTime and getSyncTime run without suspending, and clear is the only
 * suspending member.
 */
package com.talviren.domain.history

import et.ListeningHistorySyncTime

/**
 * Time of the last listening-history sync with the server.
 */
interface ListeningHistorySyncTimeRepository {
    suspend fun clear()

    /** The time of the last sync, or null when none happened. */
    fun getSyncTime(): ListeningHistorySyncTime?

    fun saveSyncTime(syncTime: ListeningHistorySyncTime)
}
