/*
 * Asks the preferences repository to load its settings and returns a failed Result if that call
 * throws.
 */
package app.usecase

import app.repository.PreferencesModifierRepository

class UpdateAutoPlayUseCase(
    private val autoPlayRepository: PreferencesModifierRepository,
) {
    suspend fun updateAutoPlay(): Result<Unit> = runCatching {
        autoPlayRepository.loadSettings()
    }
}
