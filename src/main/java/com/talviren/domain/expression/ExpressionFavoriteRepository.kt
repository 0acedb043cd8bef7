package com.talviren.domain.expression

/**
 * Favourite state of expressions (episodes), kept on the device.
 */
interface ExpressionFavoriteRepository {
    suspend fun isExpressionFavorite(id: String): Boolean
}
