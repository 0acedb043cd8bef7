/*
 * A suspending per-song favourite lookup, plus a Flow that emits each favourite change as a
 * FavoriteUpdate.
 */
package com.talviren.domain.track

import kotlinx.coroutines.flow.Flow

/**
 * Favourite state of songs (tracks), kept on the device.
 */
interface SongFavoriteRepository {
    suspend fun isSongFavorite(id: String): Boolean

    fun getSongFavoriteUpdates(): Flow<SongFavorite.FavoriteUpdate>
}
