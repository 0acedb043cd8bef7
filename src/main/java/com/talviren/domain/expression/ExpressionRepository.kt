package com.talviren.domain.expression

/**
 * Stored expressions (episodes). Only the members whose types exist in the tree are declared.
 */
interface ExpressionRepository {
    suspend fun clearFavorites()
}
