/*
 * Suspends while collecting favorite-track counts, reporting each one as FavoriteTracksCount.
 */
package com.talviren.domain.analytic.usecase

internal suspend fun TrackUserPropertiesUseCase.collectFavoriteTracksCount() {
    favoriteTrackRepository.flowFavoriteCount().collect(CountPropertyCollector(this))
}
