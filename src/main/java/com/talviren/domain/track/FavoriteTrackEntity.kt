/*
 * Types a favourite track either by its bare id or as a loaded state with its favourite entry.
 */
package com.talviren.domain.track

/**
 * The track a player item can add to the favourite songs: either known by its id only, to be
 * fetched before it is marked, or already loaded with its favourite state.
 */
sealed class FavoriteTrackEntity {
    /**
     * Carries only the id, so whether the track is a favourite cannot be known from it.
     */
    data class ById(val id: String) : FavoriteTrackEntity()

    /**
     * A loaded track. [favoriteId] is the id of its favourite entry, null when it has none.
     */
    data class FavoriteTracksUiState(
        val trackId: String,
        val isFavorite: Boolean,
        val favoriteId: String?,
    ) : FavoriteTrackEntity()
}
