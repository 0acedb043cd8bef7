/*
 * A suspending lookup by concept id, plus a Flow of ConceptFavoriteUpdate values for later
 * changes.
 */
package com.talviren.domain.concept

import kotlinx.coroutines.flow.Flow

/**
 * Favourite state of concepts (shows), kept on the device.
 */
interface ConceptFavoriteStatusRepository {
    suspend fun isConceptFavorite(id: String): Boolean

    fun getConceptFavoriteUpdates(): Flow<ConceptFavoriteUpdate>
}
