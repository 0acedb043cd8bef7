/*
 * Reports whether the player is launched, answering false whenever the repository call throws.
 */
package app.usecase

import app.repository.IsPlayerLaunchedRepository

class IsPlayerLaunchedUseCase(
    private val isPlayerLaunchedRepository: IsPlayerLaunchedRepository,
) {
    suspend fun isPlayerLaunched(): Boolean =
        runCatching { isPlayerLaunchedRepository.isLaunched() }.getOrDefault(false)
}
