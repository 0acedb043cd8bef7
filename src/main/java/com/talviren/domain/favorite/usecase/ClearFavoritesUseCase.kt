package com.talviren.domain.favorite.usecase

import javax.inject.Inject
import com.talviren.domain.favorite.FavoriteRepository

class ClearFavoritesUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
) {
    suspend operator fun invoke() {
        // Any failure from clearFavorites() is swallowed, so callers never see an exception.
        runCatching { favoriteRepository.clearFavorites() }
    }
}
