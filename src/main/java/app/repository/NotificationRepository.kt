/*
 * Streams notification-related StateUpdate values through one observe call.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun observeState(): Flow<StateUpdate>
}
