package app.usecase

import app.repository.AppStartRepository

class AppLaunchCountUseCase(private val appStartRepository: AppStartRepository) {
    /**
     * Returns true if the application has been launched more than 3 times
     */
    suspend fun isFrequentUser(): Boolean {
        // Exactly 3 launches is not frequent; 4 is.
        val launchCount = appStartRepository.getStartCount()
        return launchCount > 3
    }
}
