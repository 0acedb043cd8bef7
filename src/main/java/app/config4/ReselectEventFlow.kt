package app.config4

import com.talviren.presentation.navigation.internal.tab.TabEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits [Unit] for every reselect event of the upstream flow. */
class ReselectEventFlow(
    private val upstream: Flow<TabEvent.ReselectTab>,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The event content is discarded; collectors only learn that a reselect happened.
        upstream.collect {
            collector.emit(Unit)
        }
    }
}
