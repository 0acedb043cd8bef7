package com.talviren.domain.track

/**
 * Tracks fetched from the server. Only the members whose types exist in the tree are declared.
 */
interface TrackRepository {
    /** The track, or null when the id is null or the track cannot be fetched. */
    fun getTrack(id: String?): FavoriteTrackEntity.FavoriteTracksUiState?
}
