/*
 * Stores the player launch modifier flag through the repository and reports success, or any thrown
 * exception, as a Result.
 */
package app.usecase

import app.repository.PlayerLaunchModifierRepository

class PlayerLaunchModifierUpdater(
    private val playerLaunchModifierRepository: PlayerLaunchModifierRepository,
) {
    /**
     * @return Result.failure if the repository call throws.
     */
    suspend fun setPlayerLaunchModifierEnabled(enabled: Boolean): Result<Unit> =
        runCatching {
            playerLaunchModifierRepository.setPlayerLaunchModifierEnabled(enabled)
        }
}
