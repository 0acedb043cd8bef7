/*
 * A boolean flag read and written synchronously; FavoriteOnboardingHasBeenShownUseCase writes
 * false to it.
 */
package com.talviren.domain.favoriteonboarding

/**
 * Whether the favourite onboarding may still be shown. Only the members callers use are declared.
 */
interface FavoriteOnboardingRepository {
    fun isOnboardingNeeded(): Boolean

    fun setOnboardingNeeded(isNeeded: Boolean)
}
