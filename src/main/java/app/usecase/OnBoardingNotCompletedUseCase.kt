package app.usecase

import app.repository.OnBoardingLayoutRepository

/**
 * Use case for checking whether the onboarding layout has been completed.
 */
class OnBoardingNotCompletedUseCase(
    private val onBoardingLayoutRepository: OnBoardingLayoutRepository,
) {
    /**
     * On any failure, cancellation included, onboarding is treated as completed, so this returns
     * false.
     */
    @Suppress("SwallowedException")
    suspend fun isOnBoardingNotCompleted(): Boolean =
        try {
            !onBoardingLayoutRepository.isOnboardingCompleted()
        } catch (_: Throwable) {
            false
        }
}
