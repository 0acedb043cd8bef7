/*
 * Reports the favorite expressions count as a user property each time the repository's flow emits.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Favorite count
 */
internal suspend fun TrackUserPropertiesUseCase.collectFavoriteCount(scope: CoroutineScope) {
    // The collect call suspends the caller for as long as the flow keeps emitting.
    expressionRepository.flowFavoriteCount().collect {
        trackUserProperty(UserProperty.FavoriteExpressionsCount(it))
    }
}
