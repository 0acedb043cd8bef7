/*
 * Stores a chosen filter action by passing it whole to the selected-filter use case.
 */
package action.handlers

import app.usecase.SelectedFilterUseCase
import fr.talviren.domain.models.Action

class FilterActionHandler(
    private val handleFilterActionUseCase: SelectedFilterUseCase
) {
    fun handleFilter(action: Action.Filter) {
        handleFilterActionUseCase.saveFilter(action)
    }
}
