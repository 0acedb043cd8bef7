package app.content

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A [app.repository.FilterSource] implementation backed by a map of filters per layout id.
 */
class FilterStore(
    private val coroutineScope: CoroutineScope,
) : app.repository.SelectedFilterRepository, app.repository.FilterFlowSource, app.repository.FilterSource {

    /**
     * Maps a layout id to a map of filters and their values for that layout.
     */
    private val filters: MutableMap<String, Map<String, String>> = mutableMapOf()
    /**
     * No replay and no buffer: a change emitted while nobody collects is lost, though getFilters
     * still returns it.
     */
    private val filterFlow = MutableSharedFlow<StateUpdate.Filter>()

    /**
     * Emits on the given scope so setFilters can be called from non-suspending code; ordering
     * between rapid calls follows the launched coroutines.
     */
    private fun emitFilterChange(filter: StateUpdate.Filter) {
        coroutineScope.launch { filterFlow.emit(value = filter) }
    }

    override fun getFilters(layoutId: String): Map<String, String> {
        // An unknown layout id gives an empty map, never null.
        return filters[layoutId].orEmpty()
    }

    override fun setFilters(layoutId: String, filters: Map<String, String>) {
        // A new map replaces the old one for that layout; filters are not merged.
        this.filters[layoutId] = filters
        emitFilterChange(StateUpdate.Filter(layoutId, this.filters[layoutId].orEmpty()))
    }

    override val flow: Flow<StateUpdate.Filter>
        get() = filterFlow
}
