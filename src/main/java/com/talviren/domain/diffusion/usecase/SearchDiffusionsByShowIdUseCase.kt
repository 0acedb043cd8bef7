package com.talviren.domain.diffusion.usecase

import androidx.paging.Pager
import androidx.paging.cachedIn
import bj.PagingConfigHolder
import com.talviren.domain.diffusionupdates.ConsolidateAndUpdateDiffusionPagingUseCase
import javax.inject.Inject
import kg.DiffusionRepository
import kotlinx.coroutines.CoroutineScope
import oh.SearchDiffusionsPagingSource

/**
 * Use case responsible for fetching a paged list of Diffusions models by a show id and a query
 */
class SearchDiffusionsByShowIdUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
    private val consolidateAndUpdateDiffusionPagingUseCase: ConsolidateAndUpdateDiffusionPagingUseCase,
) {
    /**
     * The flow returned here is not cached. The public method adds cachedIn before consolidation,
     * so the consolidation step works on the shared, cached pages.
     */
    private fun createPagingDataFlow(
        showId: String,
        query: String?,
        showTitle: String,
        type: String?,
    ) = Pager(
        config = PagingConfigHolder.makePagingConfig(),
    ) {
        // A fresh source is built on every invalidation with the same search parameters, since a
        // paging source cannot be reused once invalidated.
        SearchDiffusionsPagingSource(
            showId = showId,
            query = query,
            showTitle = showTitle,
            type = type,
            diffusionRepository = diffusionRepository,
        )
    }.flow

    /**
     * Search for a Diffusions list by showId
     * @param coroutineScope the coroutineScope used to collect the paging data from the flow
     * @param showId the expected showId of the diffusions
     * @param query the expected query to search for in the diffusions
     * @param showTitle the title of the show
     * @param type list type
     * @return paging data flow containing the Diffusions models list
     */
    fun searchDiffusionsByShowId(
        coroutineScope: CoroutineScope,
        showId: String,
        query: String?,
        showTitle: String,
        type: String?,
    ) = consolidateAndUpdateDiffusionPagingUseCase.invoke(
        createPagingDataFlow(showId = showId, query = query, showTitle = showTitle, type = type)
            .cachedIn(coroutineScope),
    )
}
