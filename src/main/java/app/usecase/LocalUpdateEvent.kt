/*
 * Event is either a wrapped state update or a payload-free tick.
 */
package app.usecase

import fr.talviren.domain.models.StateUpdate

sealed interface LocalUpdateEvent {
    data class LocalUpdate(
        val update: StateUpdate,
    ) : LocalUpdateEvent

    data object Tick : LocalUpdateEvent
}
