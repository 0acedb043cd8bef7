/*
 * Turns the player queue into a flow of list membership changes. It reads the current queue once
 * and emits it as changes from an empty list. It then passes each later queue to
 * LibraryChangeEmitter to be compared with the previous one.
 */
package app.content

import app.builder.ContentListType
import app.repository.ContentListUpdatesRepository
import domain.PlayerQueueRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class QueueSource(
    private val queueRepository: PlayerQueueRepository,
) : ContentListUpdatesRepository {

    override fun observeEvents(): Flow<StateUpdate.ListMembershipChange> = flow {
        val queued = queueRepository.getQueue()

        // The initial queue is reported as changes against an empty list.
        val queueChanges = queueRepository
            .observeQueue()
            .onStart { LibraryChangeEmitter.emitChanges(this@flow, emptyList(), queued, ContentListType.Queue) }
        // previous is replaced by what emitChanges returns, so each comparison uses the last state
        // passed on.
        var previous = queued
        queueChanges.collect { current ->
            previous = LibraryChangeEmitter.emitChanges(this@flow, previous, current, ContentListType.Queue)
        }
    }
}
