package app.repository

interface OnBoardingLayoutRepository {
    suspend fun isOnboardingCompleted(): Boolean

    suspend fun setOnboardingCompleted()
}
