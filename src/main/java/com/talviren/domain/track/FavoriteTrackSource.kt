/*
 * Sealed set of favourite toggle sources: three singleton cases, and one case that carries a
 * nullable favourite entry id.
 */
package com.talviren.domain.track

/**
 * Where a favourite track toggle comes from.
 */
sealed class FavoriteTrackSource {
    data object Unspecified : FavoriteTrackSource()

    data object Default : FavoriteTrackSource()

    data object Screen : FavoriteTrackSource()

    /** A toggle of the favourite entry [id]; the track is written with its current state. */
    data class FavoriteUpdateWithId(val id: String?) : FavoriteTrackSource()
}
