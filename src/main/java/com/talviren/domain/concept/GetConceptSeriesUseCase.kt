/*
 * Loads one page of a concept series by passing the cursor and the filter's sort to the
 * repository. It then runs each concept through ConsolidateConceptUseCase and rebuilds the page
 * with the same cursor and total.
 */
package com.talviren.domain.concept

import ag.ListeningHistoryPage
import bg.ConceptSeriesRepository
import com.talviren.domain.content.usecase.ConsolidateConceptUseCase
import javax.inject.Inject

class GetConceptSeriesUseCase @Inject constructor(
    private val repository: ConceptSeriesRepository,
    private val consolidateConceptUseCase: ConsolidateConceptUseCase,
) {
    suspend fun fetchConceptSeries(
        mid: String,
        token: String?,
        filter: ConceptFilter?,
    ): Result<ListeningHistoryPage<ConceptModel.Concept>> = runCatching {
        // A repository exception becomes a failed Result instead of being thrown. No filter sends
        // no sort, as ConceptFilter.Sort.DEFAULT does.
        repository.fetchConceptSeries(
            mid = mid,
            pageSize = PAGE_SIZE,
            pageCursor = token,
            sortDirection = filter?.sort?.direction,
            sortField = filter?.sort?.sortField,
        )
    }.map {
        // Result.map does not catch errors, so an exception thrown during consolidation propagates
        // instead of becoming a failed Result.
        val items = it.items.map { concept -> consolidateConceptUseCase(concept) }
        ListeningHistoryPage(
            items = items,
            nextCursor = it.nextCursor,
            total = it.total,
        )
    }

    companion object {
        /**
         * Every page request asks for 30 items.
         */
        private const val PAGE_SIZE = 30
    }
}
