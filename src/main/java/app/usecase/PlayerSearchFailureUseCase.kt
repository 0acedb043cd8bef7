/*
 * Exposes the storage repository's failure stream unchanged, with no mapping or error handling.
 */
package app.usecase

import app.storage.PlayerSearchFailureRepository

class PlayerSearchFailureUseCase(
    private val playerSearchFailureRepository: PlayerSearchFailureRepository
) {
    fun observeFailures() = playerSearchFailureRepository.observeFailures()
}
