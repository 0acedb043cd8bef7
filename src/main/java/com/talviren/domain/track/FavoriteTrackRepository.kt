package com.talviren.domain.track

import kotlinx.coroutines.flow.Flow

/**
 * Favourite tracks kept on the device. Only the members whose types exist in the tree are declared.
 */
interface FavoriteTrackRepository {
    /** Number of favourite tracks, re-emitted on each change. */
    fun flowFavoriteCount(): Flow<Int>

    /** The stored favourite entry of this track, or null when it has none. */
    suspend fun getFavoriteTrack(trackId: String): FavoriteTrackEntity.FavoriteTracksUiState?

    /** Stores the track with its favourite state. */
    suspend fun updateFavoriteTrack(track: FavoriteTrackEntity.FavoriteTracksUiState, trackId: String)

    /** Stores the track with its favourite state under the favourite entry [favoriteId]. */
    suspend fun updateFavoriteTrackWithId(
        track: FavoriteTrackEntity.FavoriteTracksUiState,
        trackId: String,
        favoriteId: String,
    )

    /** One page ([page] counted from 0) of [pageSize] favourite tracks kept on the device. */
    suspend fun getFavoriteTracks(page: Int, pageSize: Int): List<FavoriteTrackEntity.FavoriteTracksUiState>

    /** Removes every favourite track kept on the device. */
    suspend fun clearFavoriteTracks()
}
