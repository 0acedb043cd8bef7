package com.talviren.domain.track

/**
 * The track a player item can add to the favourite songs. Only the form the built callers use is
 * here: a track known by its id, to be fetched before it is marked.
 */
sealed class FavoriteTrackEntity {
    data class ById(val id: String) : FavoriteTrackEntity()
}
