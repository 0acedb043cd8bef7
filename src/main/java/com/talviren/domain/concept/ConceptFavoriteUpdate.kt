/*
 * Change is the only subtype, and its conceptId() returns the id it was built with.
 */
package com.talviren.domain.concept

/**
 * A change of a concept's favourite state.
 */
sealed class ConceptFavoriteUpdate {
    abstract fun conceptId(): String

    data class Change(val id: String, val isFavorite: Boolean) : ConceptFavoriteUpdate() {
        override fun conceptId(): String = id
    }
}
