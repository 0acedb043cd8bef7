/*
 * Stores how many shows the user has marked as favourite as a user property. After logging a
 * marker message, it fetches the favourite ids and saves their count as text under a fixed key, so
 * an empty list gives "0".
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.tracker.TrackingRepository
import javax.inject.Inject
import com.talviren.util.ErrorLogger
import com.talviren.domain.show.ShowRepository

class TrackShowFavoriteOnboardingUseCase @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val showRepository: ShowRepository
) {
    suspend operator fun invoke() {
        ErrorLogger.log("trackFavouriteShowsCount")
        val favouriteShowsCount = showRepository.fetchFavoriteIds().size
        trackingRepository.setUserProperty(
            "USER_PROPERTY_TYPE_FAVOURITE_SHOWS_COUNT",
            favouriteShowsCount.toString()
        )
    }
}
