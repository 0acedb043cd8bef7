/*
 * Suspends while the group-selection use case executes the select-item-in-group action, which is
 * passed through unchanged.
 */
package action.handlers

import app.usecase.GroupSelectionUseCase
import fr.talviren.domain.models.Action

class SelectItemInGroupActionHandler(
    private val selectItemInGroupActionUseCase: GroupSelectionUseCase,
) {
    suspend fun handleSelectItemInGroup(group: Action.SelectItemInGroup) {
        selectItemInGroupActionUseCase.execute(group)
    }
}
