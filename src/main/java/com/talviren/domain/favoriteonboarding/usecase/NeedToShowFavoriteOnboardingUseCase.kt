/*
 * Decides whether the favorites onboarding should appear, which is only when the stored flag still
 * asks for it and no shows are counted.
 */
package com.talviren.domain.favoriteonboarding.usecase

import com.talviren.domain.favoriteonboarding.FavoriteOnboardingRepository
import javax.inject.Inject
import com.talviren.domain.show.ShowRepository

class NeedToShowFavoriteOnboardingUseCase @Inject constructor(
    private val favoriteOnboardingRepository: FavoriteOnboardingRepository,
    private val showRepository: ShowRepository,
) {
    suspend operator fun invoke(): Boolean {
        val isOnboardingNeeded = if (favoriteOnboardingRepository.isOnboardingNeeded()) {
            showRepository.countShows() == 0
        } else {
            false
        }
        // Any false answer is written back as false, so later calls get false without counting
        // shows while the repository keeps that flag.
        if (isOnboardingNeeded.not()) {
            favoriteOnboardingRepository.setOnboardingNeeded(false)
        }
        return isOnboardingNeeded
    }
}
