/*
 * Maps a story navigation action to the player's next or previous call, and returns any thrown
 * failure as a failed Result instead of throwing.
 */
package app.usecase

import app.repository.PlayerModifierRepository
import fr.talviren.domain.models.Action

class StoryNavigationHandler(
    private val playerModifierRepository: PlayerModifierRepository,
) {
    fun handleStoryNavigation(action: Action.StoryNavigation): Result<Unit> = runCatching {
        when (action) {
            Action.StoryNavigation.Next -> playerModifierRepository.next()
            Action.StoryNavigation.Previous -> playerModifierRepository.previous()
        }
    }
}
