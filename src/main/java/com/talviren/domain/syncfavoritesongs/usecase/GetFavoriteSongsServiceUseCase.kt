/*
 * Looks up the connected favorite-songs service. A null from the repository and a thrown exception
 * both come back as null, so callers cannot tell them apart.
 */
package com.talviren.domain.syncfavoritesongs.usecase

import com.talviren.domain.syncfavoritesongs.model.FavoriteSongsService
import javax.inject.Inject
import com.talviren.domain.favorite.FavoriteSongsRepository

class GetFavoriteSongsServiceUseCase @Inject constructor(
    private val favoriteSongsRepository: FavoriteSongsRepository,
) {
    suspend operator fun invoke(): FavoriteSongsService? = runCatching {
        favoriteSongsRepository.getFavoriteSongsService()
    }.getOrNull()
}
