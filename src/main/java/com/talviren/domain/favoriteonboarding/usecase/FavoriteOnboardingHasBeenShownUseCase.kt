/*
 * Writes false through setOnboardingNeeded on every invoke; it never reads the flag first and
 * never writes true.
 */
package com.talviren.domain.favoriteonboarding.usecase

import com.talviren.domain.favoriteonboarding.FavoriteOnboardingRepository
import javax.inject.Inject

/**
 * Records that the favourite onboarding was shown, so it is not asked for again.
 */
class FavoriteOnboardingHasBeenShownUseCase @Inject constructor(
    private val favoriteOnboardingRepository: FavoriteOnboardingRepository,
) {
    operator fun invoke() {
        favoriteOnboardingRepository.setOnboardingNeeded(false)
    }
}
