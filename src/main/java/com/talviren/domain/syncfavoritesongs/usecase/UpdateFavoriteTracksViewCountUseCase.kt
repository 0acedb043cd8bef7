/*
 * Adds one to the stored favorite-tracks view count, but only while syncing may still be offered.
 */
package com.talviren.domain.syncfavoritesongs.usecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdateFavoriteTracksViewCountUseCase @Inject constructor(
    private val canSyncFromFavoriteTracksUseCase: CanSyncFromFavoriteTracksUseCase,
    private val preferencesRepository: PreferencesRepository,
) {
    suspend operator fun invoke() {
        // Uses only the first emission. A step from 4 to 5 is the last increment, because 5 fails
        // the at-most-4 check.
        if (canSyncFromFavoriteTracksUseCase().first()) {
            val previousCount = preferencesRepository.getFavoriteTracksViewCount()
            preferencesRepository.setFavoriteTracksViewCount(previousCount + 1)
        }
    }
}
