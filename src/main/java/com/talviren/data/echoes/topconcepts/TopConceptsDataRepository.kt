/*
 * Loads top concepts for an id from the data store and maps each through the mapper, dropping any
 * entry the mapper turns into null.
 */
package com.talviren.data.echoes.topconcepts

import javax.inject.Inject
import topconceptdomain.ConceptRepository
import topconceptsource.TopConceptMapper
import topconceptsource.TopConceptsDataStore

class TopConceptsDataRepository @Inject constructor(
    private val dataStore: TopConceptsDataStore,
    private val mapper: TopConceptMapper,
) : ConceptRepository {

    override suspend fun getTopConcepts(id: String, limit: Int) =
        dataStore.getTopConcepts(id, limit).mapNotNull(mapper::toConcept)
}
