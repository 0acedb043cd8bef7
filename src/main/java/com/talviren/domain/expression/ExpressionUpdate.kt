/*
 * Favorite is the only subtype; each update carries the expression id and its new favourite state.
 */
package com.talviren.domain.expression

/**
 * A change to one expression, reported by the repositories that watch its local state.
 */
sealed class ExpressionUpdate {
    abstract val id: String

    data class Favorite(override val id: String, val isFavorite: Boolean) : ExpressionUpdate()
}
