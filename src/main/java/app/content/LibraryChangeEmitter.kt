/*
 * Turns an old and new id list for one list type into membership events, emitting all removals
 * before any additions.
 */
package app.content

import app.builder.ContentListType
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.FlowCollector

object LibraryChangeEmitter {
    suspend fun emitChanges(
        flow: FlowCollector<StateUpdate.ListMembershipChange>,
        oldIds: List<String>,
        newIds: List<String>,
        type: ContentListType,
    ): List<String> {
        oldIds.forEach { id ->
            if (id !in newIds) flow.emit(StateUpdate.ListMembershipChange.Removed(id, type))
        }
        newIds.forEach { id ->
            if (id !in oldIds) flow.emit(StateUpdate.ListMembershipChange.Added(id, type))
        }

        // Returns newIds unchanged; an id repeated in a list gives one event per occurrence.
        return newIds
    }
}
