/*
 * Converts a flow of TabState into NavigationUiModel values, calling TabUiStateMapper.toUiState
 * once for each upstream state and emitting the results in the same order.
 */
package app.config4

import app.navigation.debug.TabUiStateMapper
import app.ui.model.NavigationUiModel
import com.talviren.presentation.navigation.internal.tab.TabState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabStateMapFlow(
    private val upstream: Flow<TabState>,
    private val tabUiStateMapper: TabUiStateMapper,
) : Flow<NavigationUiModel> {

    override suspend fun collect(collector: FlowCollector<NavigationUiModel>) {
        // If the mapper throws, the exception propagates out of collect and ends the collection.
        upstream.collect { state ->
            collector.emit(tabUiStateMapper.toUiState(state))
        }
    }
}
