package app.usecase

import yf.OnBoardingLayoutRepository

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
            !onBoardingLayoutRepository.isCompleted()
        } catch (_: Throwable) {
            false
        }
}
