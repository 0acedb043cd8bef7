/*
 * Delegates each story-navigation action unchanged to the injected story navigation handler; this
 * class adds no logic.
 */
package action.handlers

import app.usecase.StoryNavigationHandler
import fr.talviren.domain.models.Action

class StoryNavigationActionHandler(
    private val handleStoryActionUseCase: StoryNavigationHandler,
) {
    fun handleStoryNavigation(action: Action.StoryNavigation) {
        handleStoryActionUseCase.handleStoryNavigation(action)
    }
}
