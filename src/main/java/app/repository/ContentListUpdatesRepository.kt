/*
 * Streams list-membership change events, each a StateUpdate.ListMembershipChange, to collectors.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface ContentListUpdatesRepository {
    fun observeEvents(): Flow<StateUpdate.ListMembershipChange>
}
