/*
 * Adds one to the stored app start count each time handleAppStart runs.
 */
package app.usecase

import app.repository.AppStartRepository

class IncrementAppStartUseCase(
    private val appStartRepository: AppStartRepository,
) {
    suspend fun handleAppStart() {
        appStartRepository.incrementStartCount()
    }
}
