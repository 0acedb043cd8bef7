/*
 * Account events come as a Flow that collectors observe over time.
 */
package app.repository

import fr.talviren.domain.models.AccountEvent
import kotlinx.coroutines.flow.Flow

interface AccountEventsRepository {
    val stateEvents: Flow<AccountEvent>
}
