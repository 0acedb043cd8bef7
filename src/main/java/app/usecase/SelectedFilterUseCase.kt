/*
 * Stores a filter action's params under its id, keeping the keys and turning each value into its
 * toString text, with exceptions returned as a failed Result.
 */
package app.usecase

import app.repository.FilterSource
import fr.talviren.domain.models.Action

class SelectedFilterUseCase(private val selectedFilterModifierRepository: FilterSource) {

    fun saveFilter(action: Action.Filter): Result<Unit> = runCatching {
        selectedFilterModifierRepository.setFilters(action.id, action.params.mapValues { it.value.toString() })
    }
}
