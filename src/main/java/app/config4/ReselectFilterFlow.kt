/*
 * Narrows a TabEvent flow to its reselect events, so downstream collectors get the subtype
 * directly and need no cast.
 */
package app.config4

import com.talviren.presentation.navigation.internal.tab.TabEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the [TabEvent.ReselectTab] events of the upstream flow. */
class ReselectFilterFlow(
    private val upstream: Flow<TabEvent>,
) : Flow<TabEvent.ReselectTab> {

    override suspend fun collect(collector: FlowCollector<TabEvent.ReselectTab>) {
        upstream.collect { event ->
            if (event is TabEvent.ReselectTab) {
                // The is check smart-casts the event, so it can be emitted as
                // TabEvent.ReselectTab. Every other event is dropped.
                collector.emit(event)
            }
        }
    }
}
