package com.talviren.domain.track

import ag.ListeningHistoryPage
import java.util.Date
import trackmodel.HistoryItem

/**
 * Tracks fetched from the server. Only the members whose types exist in the tree are declared.
 */
interface TrackRepository {
    /** The track, or null when the id is null or the track cannot be fetched. */
    fun getTrack(id: String?): FavoriteTrackEntity.FavoriteTracksUiState?

    /** The songs a station aired before [date], in one page. */
    suspend fun getLegacyHistory(id: String, date: Date): ListeningHistoryPage<HistoryItem>

    /** One page of the songs a station aired, from [cursor] (null for the latest). */
    suspend fun getListeningHistory(id: String, cursor: String?, pageSize: Int): ListeningHistoryPage<HistoryItem>
}
