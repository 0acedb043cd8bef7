package com.talviren.domain.history

/**
 * Time of the last listening-history sync with the server.
 */
interface ListeningHistorySyncTimeRepository {
    suspend fun clear()
}
