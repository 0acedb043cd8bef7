package app.usecase

import app.repository.SelectedFilterModifierRepository
import fr.talviren.domain.models.Action

class SelectedFilterUseCase(private val selectedFilterModifierRepository: SelectedFilterModifierRepository) {

    /**
     * Not suspending, so the update runs on the caller's thread; exceptions become a failed
     * Result.
     */
    fun saveFilter(action: Action.Filter): Result<Unit> = runCatching {
        selectedFilterModifierRepository.updateFilter(action.getId(), action.filterValue())
    }
}
