package com.talviren.domain.history

import dh.DiffusionPlaybackEntity

/**
 * The listening history of diffusions. Only the members whose types exist in the tree are
 * declared.
 */
interface DiffusionHistoryRepository {
    suspend fun deleteDiffusionHistoryEntry(id: String)

    suspend fun clearDiffusionHistory()

    /** The stored playback of the diffusion, or null when it was never played. */
    suspend fun getPlayback(id: String): DiffusionPlaybackEntity?
}
