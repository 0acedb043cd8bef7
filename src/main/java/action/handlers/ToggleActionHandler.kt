/*
 * Suspends while the toggle use case handles the given toggle action; no logic or state lives
 * here.
 */
package action.handlers

import app.usecase.HandleToggleActionUseCase
import fr.talviren.domain.models.Action

class ToggleActionHandler(
    private val handleToggleActionUseCase: HandleToggleActionUseCase,
) {
    suspend fun handleToggle(toggle: Action.Toggle) {
        handleToggleActionUseCase.handleToggle(toggle)
    }
}
