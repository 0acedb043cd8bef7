/*
 * Holder object for FavoriteUpdate, which pairs the song with its favourite flag.
 */
package com.talviren.domain.track

/**
 * Favourite state of songs, as the song favourite repository reports it.
 */
object SongFavorite {
    data class FavoriteUpdate(val song: String, val isFavorite: Boolean)
}
