package com.talviren.domain.concept

/**
 * Concepts (shows) fetched from the server.
 */
interface ConceptRepository {
    suspend fun fetchConcept(id: String): ConceptModel.Concept

    suspend fun fetchConcepts(ids: List<String>): List<ConceptModel.Concept>
}
