package com.talviren.domain.analytic.usecase

import kotlinx.coroutines.CoroutineScope

/**
 * Favorite count
 */
internal suspend fun TrackUserPropertiesUseCase.collectFavoriteCount(scope: CoroutineScope) {
    favoritesRepository.observeCount().collect {
        // Every emitted count is tracked, even when unchanged from the previous one.
        track(UserProperty.FavoriteExpressionsCount(it))
    }
}
