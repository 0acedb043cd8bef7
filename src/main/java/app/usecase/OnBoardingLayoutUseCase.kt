/*
 * loadLayout only marks onboarding as completed in the repository; it loads and returns nothing.
 */
package app.usecase

import app.repository.OnBoardingLayoutRepository

class OnBoardingLayoutUseCase(
    private val onBoardingLayoutRepository: OnBoardingLayoutRepository,
) {
    suspend fun loadLayout() {
        onBoardingLayoutRepository.setOnboardingCompleted()
    }
}
