package com.talviren.domain.history

/**
 * The listening history of diffusions. Only the members whose types exist in the tree are
 * declared.
 */
interface DiffusionHistoryRepository {
    suspend fun deleteDiffusionHistoryEntry(id: String)

    suspend fun clearDiffusionHistory()
}
