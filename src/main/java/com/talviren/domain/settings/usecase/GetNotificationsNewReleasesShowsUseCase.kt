/*
 * Combines the stored main-toggle flow with the favorite shows flow, and emits a
 * NotificationsNewReleasesResult whenever either one changes.
 */
package com.talviren.domain.settings.usecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.talviren.domain.show.ShowRepository
import xe.Show as ShowEntity
import xe.isExcluded

class GetNotificationsNewReleasesShowsUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val showRepository: ShowRepository,
) {

    /**
     * Shows whose status isExcluded are dropped before each emission. With three favorites, one of
     * them excluded, the list holds two; with no favorites, the list is empty.
     */
    operator fun invoke(): Flow<NotificationsNewReleasesResult> = combine(
        preferencesRepository.getNewReleasesNotificationsActivatedAsFlow(),
        showRepository.getAllFavoriteShows(),
    ) { isMainToggleActivated, favoriteShows ->
        NotificationsNewReleasesResult(
            isMainToggleActivated = isMainToggleActivated,
            favoriteShows = favoriteShows.filterNot { it.status.isExcluded },
        )
    }

    data class NotificationsNewReleasesResult(
        val isMainToggleActivated: Boolean,
        val favoriteShows: List<ShowEntity>,
    )
}
