package com.talviren.domain.show.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.domain.analytic.utils.BatchUtils
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import fi.ServerClockRepository
import com.talviren.domain.show.ShowRepository
import ji.ShowEntity
import ji.ShowStatusChecks
import com.talviren.domain.station.repository.StationRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ToggleFavoriteShowUseCase @Inject constructor(
    private val showRepository: ShowRepository,
    private val stationRepository: StationRepository,
    private val preferencesRepository: PreferencesRepository,
    private val serverClockRepository: ServerClockRepository,
    private val analyticManager: AnalyticManager,
    private val showEntityMapper: ShowEntity.Companion,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    suspend fun toggleFavorite(
        showId: String,
        podcastId: String,
        partnerId: String,
        brandId: String,
        title: String,
        standFirst: String?,
        visual: String,
        stationId: String,
    ): Boolean {
        val existingShow = showRepository.selectShow(showId)

        // A missing station returns false before anything is saved, which the caller cannot tell
        // apart from an unfavorite.
        val station = withContext(dispatchers.io) { stationRepository.selectStation(stationId) } ?: return false

        // This is in seconds on the server-corrected clock. For example, 1_000_000 ms plus a 2_500
        // ms diff gives 1_002_500 ms, truncated to 1002 s.
        val clientTimerDiff = serverClockRepository.getClientTimerDiff()
        val addedDate = System.currentTimeMillis().plus(clientTimerDiff).let {
            TimeUnit.MILLISECONDS.toSeconds(it)
        }

        // A show that isn't stored yet counts as not favorite, so its first toggle always
        // favorites it.
        val isFavorite = (existingShow?.favorite == true).not()

        // The stored partner id takes precedence over the argument.
        val currentPartnerId = existingShow?.partnerId ?: partnerId

        val notifyNewEpisode = isFavorite.shouldMarkFavorite(
            currentPartnerId = currentPartnerId,
        )

        val showToSave = if (existingShow != null) {
            existingShow.copy(
                favorite = isFavorite,
                addedDate = addedDate,
                notifyNewEpisode = notifyNewEpisode,
            )
        } else {
            showEntityMapper.buildShow(
                showId,
                podcastId,
                title,
                brandId,
                null,
                null,
                standFirst,
                visual,
                partnerId,
                station,
                isFavorite,
                addedDate,
                notifyNewEpisode = notifyNewEpisode,
            )
        }

        showRepository.upsertShow(showToSave)
        // This runs after the upsert, so the tag matches the saved notification flag.
        if (notifyNewEpisode) {
            BatchUtils.addBatchTag(
                analyticsManager = analyticManager,
                showInfoTag = showId,
            )
        } else {
            BatchUtils.removeBatchTag(
                analyticsManager = analyticManager,
                showInfoTag = showId,
            )
        }
        return isFavorite
    }

    /**
     * This is true only when the show is becoming a favorite, is not from the current partner, and
     * new-release notifications are on. Unfavoriting always yields false.
     */
    private fun Boolean.shouldMarkFavorite(
        currentPartnerId: String?,
    ): Boolean = this &&
        !ShowStatusChecks.isCurrentPartner(currentPartnerId) &&
        preferencesRepository.getNewReleasesNotificationsActivated()
}
