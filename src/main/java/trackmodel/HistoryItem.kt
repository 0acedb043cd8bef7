/*
 * Closed set of track-history rows: aired songs and section headings.
 */
package trackmodel

import com.talviren.domain.track.FavoriteTrackEntity.FavoriteTracksUiState

/** One row of a station's track history: a song aired at [startTime] (epoch seconds), or a section title. */
sealed class HistoryItem {
    /**
     * Title, artist and image sit beside the track state, and each may be null on its own.
     */
    data class HistoryTrack(
        val track: FavoriteTracksUiState,
        val title: String?,
        val artist: String?,
        val imageUrl: String?,
        val startTime: Long?,
    ) : HistoryItem()

    data class HistorySection(val title: String) : HistoryItem()
}
