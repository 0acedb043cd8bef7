/*
 * Streams player state changes as StateUpdate values to collectors.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface PlayerStateUpdatesRepository {
    fun observePlayerState(): Flow<StateUpdate>
}
