/*
 * Turns the favorite-tracks count flow into a flow of booleans that says whether to offer syncing
 * favorites from a service. Each emitted count is checked again against the build flag, the
 * connected service and the stored view count.
 */
package com.talviren.domain.syncfavoritesongs.usecase

import com.talviren.domain.buildconfig.BuildConfigRepository
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.track.usecase.FavoriteTracksCountUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CanSyncFromFavoriteTracksUseCase @Inject constructor(
    private val getFavoriteTracksCountUseCase: FavoriteTracksCountUseCase,
    private val getFavoriteSongsServiceUseCase: GetFavoriteSongsServiceUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val buildConfigRepository: BuildConfigRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        return getFavoriteTracksCountUseCase().map { count ->
            return@map if (buildConfigRepository.isEnabled().not()) {
                false
            } else {
                val connectedService = getFavoriteSongsServiceUseCase()
                // True only if no service is found, at most 4 views are recorded and at least one
                // favorite exists. For example, count 3 with 5 views gives false.
                return@map connectedService == null &&
                        preferencesRepository.getFavoriteTracksViewCount() <= 4 &&
                        count >= 1
            }
        }
    }
}
