/*
 * A suspending report of a failed SearchTarget paired with a flow of PlayerSearchFailure values,
 * so reporters and observers are linked only through this one object.
 */
package app.storage

import app.builder.SearchTarget
import fr.talviren.domain.models.PlayerSearchFailure
import kotlinx.coroutines.flow.Flow

/**
 * Failed player searches: the voice search reports them, the app observes them
 * (app.content.SharedActionBus implements it).
 */
interface PlayerSearchFailureRepository {
    fun observeFailures(): Flow<PlayerSearchFailure>

    suspend fun report(searchTarget: SearchTarget)
}
