/*
 * A single suspending lookup that returns which FavoriteSongsService the favourite songs go to.
 */
package com.talviren.domain.favorite

import com.talviren.domain.syncfavoritesongs.model.FavoriteSongsService

/**
 * The streaming service the user's favourite songs are synchronised with.
 */
interface FavoriteSongsRepository {
    suspend fun getFavoriteSongsService(): FavoriteSongsService
}
