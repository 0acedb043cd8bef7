/*
 * Two progress streams: playerProgressFlow carries ClipPlaylistProgress, and clipProgressFlow
 * carries plain Progress.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface ProgressUpdatesRepository {
    fun playerProgressFlow(): Flow<StateUpdate.ClipPlaylistProgress>
    fun clipProgressFlow(): Flow<StateUpdate.Progress>
}
