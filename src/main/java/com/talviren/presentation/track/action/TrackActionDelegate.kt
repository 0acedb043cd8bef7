/*
 * Runs the favorite-track toggle and, when the toggle actually changes state, fires an analytics
 * event. onFavoriteTrackToggle suspends for the toggle and returns its result unchanged. The event
 * is launched on trackingScope without being awaited, so the caller never waits on the station
 * lookup or the tracking call.
 */
package com.talviren.presentation.track.action

import com.talviren.domain.analytic.usecase.TrackFavoriteTrackToggleUseCase
import com.talviren.domain.track.usecase.ToggleFavoriteTrackUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.expression.usecase.ToggleResult
import com.talviren.domain.track.FavoriteTrackEntity
import com.talviren.domain.track.FavoriteTrackSource
import javax.inject.Inject

/**
 * Encapsulates track toggle use case, including logic around:
 * - handling favorite tracks toggle
 * - calling analytics use case
 */
class TrackActionDelegate @Inject constructor(
    private val trackFavoriteTrackToggle: TrackFavoriteTrackToggleUseCase,
    private val getStationById: GetStationByIdUseCase,
    private val toggleFavoriteTrack: ToggleFavoriteTrackUseCase,
    private val trackingScope: CoroutineScope
) {

    private fun trackToggleEvent(trackId: String?, isAdd: Boolean) {
        trackingScope.launch {
            // A null or blank id, or an id with no matching station, ends the job without an
            // event.
            if (trackId.isNullOrBlank()) return@launch
            val station = getStationById(trackId) ?: return@launch
            trackFavoriteTrackToggle(
                TrackFavoriteTrackToggleUseCase.Source.FavoriteTracksScreen(
                    station,
                    isAdd
                )
            )
        }
    }

    /**
     * Only a ToggleResult.Toggled result is tracked, and its isFavorite value becomes the
     * add/remove flag; other results return with no event.
     */
    suspend fun onFavoriteTrackToggle(
        action: FavoriteTrackEntity.FavoriteTracksUiState,
        trackId: String,
        source: FavoriteTrackSource
    ) = toggleFavoriteTrack(action, trackId, source)
        .also { if (it is ToggleResult.Toggled) trackToggleEvent(trackId, it.isFavorite) }

    /**
     * Returns null when both ids are equal, otherwise the original id; e.g. ("a", "a") gives null
     * and ("a", "b") gives "a".
     */
    fun normalizeTrackId(trackId: String, normalizedTrackId: String?) =
        if (normalizedTrackId == trackId) null else trackId
}
