/*
 * Resets the player through the repository and returns any thrown exception as a failed Result.
 */
package app.usecase

import app.repository.PlayerModifierRepository

class ResetPlayerUseCase(
    private val playerModifierRepository: PlayerModifierRepository,
) {
    fun reset(): Result<Unit> = runCatching {
        playerModifierRepository.reset()
    }
}
