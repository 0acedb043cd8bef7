/*
 * Store of diffusion playbacks keyed by diffusion id. saveStarted and saveCompleted write,
 * getPlayback and history read one entry or all of them, and the two delete calls remove one entry
 * or everything.
 */
package com.talviren.domain.history

import dh.DiffusionPlaybackEntity
import et.ListeningHistorySyncTime
import kotlinx.coroutines.flow.Flow

/**
 * The listening history of diffusions. Only the members whose types exist in the tree are
 * declared.
 */
interface DiffusionHistoryRepository {
    suspend fun deleteDiffusionHistoryEntry(id: String)

    /**
     * Removes every entry at once, whereas deleteDiffusionHistoryEntry removes a single id.
     */
    suspend fun clearDiffusionHistory()

    /** The stored playback of the diffusion, or null when it was never played. */
    suspend fun getPlayback(id: String): DiffusionPlaybackEntity?

    /** Every stored playback, re-emitted on each change. */
    fun history(): Flow<List<DiffusionPlaybackEntity>>

    /** Marks the diffusion as started, keeping no position. */
    suspend fun saveStarted(id: String)

    /** Stores the diffusion's playback: its duration and position in seconds, and when it changed. */
    suspend fun saveCompleted(
        id: String,
        durationSeconds: Long,
        positionSeconds: Long,
        isStarted: Boolean,
        isFinished: Boolean,
        timestamp: ListeningHistorySyncTime,
    )
}
