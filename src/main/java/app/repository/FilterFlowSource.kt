/*
 * A single flow property that carries StateUpdate.Filter events to collectors.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

/**
 * Emits each filter change as it is stored.
 */
interface FilterFlowSource {
    val flow: Flow<StateUpdate.Filter>
}
