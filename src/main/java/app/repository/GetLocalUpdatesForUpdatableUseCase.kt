/*
 * Streams StateUpdate changes to collectors through a single observe call.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface GetLocalUpdatesForUpdatableUseCase {
    fun observeChanges(): Flow<StateUpdate>
}
