/*
 * Local store of ExpressionEntity values. It reads one by uid or all as a Flow, writes with
 * updateExpression, and handles favourites through flowFavoriteCount and clearFavorites.
 */
package com.talviren.domain.expression

import com.talviren.domain.concept.ConceptModel
import kotlinx.coroutines.flow.Flow

/**
 * Stored expressions (episodes). Only the members whose types exist in the tree are declared.
 */
interface ExpressionRepository {
    /**
     * Suspends and takes no id, so it acts on the favourites as a whole rather than on one
     * expression.
     */
    suspend fun clearFavorites()

    /** Number of favourite expressions, re-emitted on each change. */
    fun flowFavoriteCount(): Flow<Int>

    /** The stored expression, or null when it is not stored. */
    suspend fun getExpression(uid: String): ConceptModel.ExpressionEntity?

    /** The stored (bookmarked) expressions, re-emitted on each change. */
    fun getExpressions(): Flow<List<ConceptModel.ExpressionEntity>>

    /** Stores the expression, its favourite state included. */
    suspend fun updateExpression(expression: ConceptModel.ExpressionEntity)
}
