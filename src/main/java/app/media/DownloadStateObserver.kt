/*
 * Contract for a stream of download states delivered as a Flow.
 */
package app.media

import app.storage.DownloadState
import kotlinx.coroutines.flow.Flow

/**
 * Emits the state of every download as it changes.
 */
interface DownloadStateObserver {
    fun getStateFlow(): Flow<DownloadState>
}
