/*
 * Flips a show's favourite flag and saves it, building a new show from the caller's fields when
 * none is stored. The station must resolve first, the change is stamped with server-corrected
 * time, and the notification flag decides whether BatchUtils records an add or a remove.
 */
package com.talviren.domain.show.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.domain.analytic.utils.BatchUtils
import com.talviren.domain.preferences.PreferencesRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import image.ImageUrlProvider
import te.ServerClockRepository
import com.talviren.domain.show.ShowRepository
import xe.Show
import xe.isBlankKind
import com.talviren.domain.station.repository.StationRepository

/**
 * Toggle the favorite status of a show
 *
 * @param showRepository data source to get and update the Show
 * @param stationRepository data source to get the Station
 * @param imageUrlProvider provider to get the url of the show image
 */
class ToggleFavouriteShowUseCase @Inject constructor(
    private val showRepository: ShowRepository,
    private val stationRepository: StationRepository,
    private val preferencesRepository: PreferencesRepository,
    private val serverClockRepository: ServerClockRepository,
    private val analyticManager: AnalyticManager,
    private val showDtoMapper: Show.Mapper,
    private val imageUrlProvider: ImageUrlProvider,
) {
    /**
     * Returns the new favourite state, or false without saving when the station id does not
     * resolve.
     */
    suspend fun exec(
        showId: String?,
        showTitle: String?,
        showKind: String?,
        referencedShowId: String?,
        showArtId: String?,
        showArtUri: String?,
        showTheme: String?,
        showSummary: String?,
        showUrl: String?,
        stationId: String?,
    ): Boolean {
        val currentShow = showRepository.getShowSync(showId)
        val station = stationRepository.getById(stationId) ?: return false
        // For example, an offset of 2000 ms and a device time of 1,000,000 ms give 1002 seconds.
        val updatedAt =
            TimeUnit.MILLISECONDS.toSeconds(serverClockRepository.getServerOffset() + System.currentTimeMillis())
        val kind = currentShow?.kind ?: showKind
        // With no stored show, the toggle always yields true.
        val isFavorite = currentShow?.isFavorite?.not() ?: true
        // Unfavouriting always turns notifications off.
        val isNotificationEnabled =
            !kind.isBlankKind() && isFavorite && preferencesRepository.isUserLoggedIn()
        // A stored show changes only these three fields; on creation, a direct art URI wins over
        // one built from the art id and the station brand.
        val newShow = currentShow?.copy(
            isFavorite = isFavorite,
            updatedAt = updatedAt,
            isNotificationEnabled = isNotificationEnabled
        ) ?: showDtoMapper.create(
            id = showId,
            title = showTitle,
            imageUrl = showArtUri ?: imageUrlProvider.getUrl(showArtId, station.brand),
            referencedShowId = referencedShowId,
            null,
            null,
            summary = showSummary,
            url = showUrl,
            theme = showTheme,
            kind = showKind,
            station = station,
            isFavorite = isFavorite,
            updatedAt = updatedAt,
            isNotificationEnabled = isNotificationEnabled,
        )
        showRepository.save(newShow)
        // This branches on notifications, not isFavorite, so a logged-out favourite still goes
        // through removeFavourite.
        if (isNotificationEnabled) {
            BatchUtils.addFavourite(analyticManager, showId)
        } else {
            BatchUtils.removeFavourite(analyticManager, showId)
        }
        return isFavorite
    }
}
