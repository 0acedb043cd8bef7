package com.talviren.domain.show.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.domain.analytic.utils.BatchUtils.addBatchTag
import com.talviren.domain.analytic.utils.BatchUtils.removeBatchTag
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Toggles a show's favourite state in the show store and returns the new state. The show's other
 * fields are the screen's (BaseViewModel.toggleFavouriteShow); the store keeps the favourite by id.
 */
class ToggleFavoriteShowUseCase @Inject constructor(
    private val showRepository: ShowRepository,
    private val preferencesRepository: PreferencesRepository,
    private val analyticManager: AnalyticManager,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    @Suppress("UNUSED_PARAMETER", "LongParameterList")
    suspend fun toggleFavorite(
        showId: String,
        showTitle: String?,
        webUrl: String?,
        standFirst: String?,
        path: String?,
        imageUrl: String?,
        landingPageType: String?,
        stationId: String,
    ): Boolean {
        // A show that isn't a favourite yet is favourited; a favourite one is removed.
        val isFavorite = withContext(dispatchers.io) {
            if (showRepository.isFavourite(showId)) {
                showRepository.removeFavorites(listOf(showId))
                false
            } else {
                showRepository.addFavorite(showId)
            }
        }

        val notifyNewEpisode = isFavorite.shouldMarkFavorite()

        // This runs after the write, so the tag matches the saved favourite state.
        if (notifyNewEpisode) {
            analyticManager.addBatchTag(showId)
        } else {
            analyticManager.removeBatchTag(showId)
        }
        return isFavorite
    }

    /**
     * This is true only when the show is becoming a favorite and new-release notifications are on.
     * Unfavoriting always yields false.
     */
    private fun Boolean.shouldMarkFavorite(): Boolean = this &&
        preferencesRepository.isNewReleasesNotificationsActivated()
}
