package com.talviren.domain.history

/**
 * The listening history kept on the account (cross-device). Members are the ones callers agree on.
 */
interface ListeningHistoryRepository {
    suspend fun deleteListeningHistoryEntry(id: String)
}
