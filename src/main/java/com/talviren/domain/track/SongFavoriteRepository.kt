package com.talviren.domain.track

/**
 * Favourite state of songs (tracks), kept on the device.
 */
interface SongFavoriteRepository {
    suspend fun isSongFavorite(id: String): Boolean
}
