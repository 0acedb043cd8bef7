package com.talviren.domain.concept

/**
 * Favourite state of concepts (shows), kept on the device.
 */
interface ConceptFavoriteStatusRepository {
    suspend fun isConceptFavorite(id: String): Boolean
}
