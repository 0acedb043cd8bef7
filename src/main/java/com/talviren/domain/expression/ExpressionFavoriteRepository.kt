/*
 * Pairs a suspending lookup by id with a Flow of ExpressionUpdate.Favorite values that carry the
 * id and the new state.
 */
package com.talviren.domain.expression

import kotlinx.coroutines.flow.Flow

/**
 * Favourite state of expressions (episodes), kept on the device.
 */
interface ExpressionFavoriteRepository {
    suspend fun isExpressionFavorite(id: String): Boolean

    fun getFavoriteExpressionUpdates(): Flow<ExpressionUpdate.Favorite>
}
