/*
 * Three suspending fetches: one concept by id, several by a list of ids, and a service's top
 * concepts capped at limit.
 */
package com.talviren.domain.concept

/**
 * Concepts (shows) fetched from the server.
 */
interface ConceptRepository {
    suspend fun fetchConcept(id: String): ConceptModel.Concept

    suspend fun fetchConcepts(ids: List<String>): List<ConceptModel.Concept>

    /** The [limit] most listened concepts of the service (a brand). */
    suspend fun fetchTopConcepts(serviceId: String, limit: Int): List<ConceptModel.Concept>
}
