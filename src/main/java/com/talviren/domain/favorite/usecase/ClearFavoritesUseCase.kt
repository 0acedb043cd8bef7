package com.talviren.domain.favorite.usecase

import javax.inject.Inject
import favorite.FavoriteRepository

class ClearFavoritesUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
) {
    suspend operator fun invoke() {
        // Any failure from clear() is swallowed, so callers never see an exception.
        runCatching { favoriteRepository.clear() }
    }
}
