/*
 * Turns the stream of favourite show ids into a stream of paged latest diffusions. Each emitted id
 * list builds a new Pager whose flow is cached in the caller's scope. That flow is then passed
 * through the consolidate use case, and only the newest list's result is forwarded.
 */
package com.talviren.domain.diffusion.usecase

import androidx.paging.Pager
import androidx.paging.cachedIn
import bj.PagingConfigHolder
import com.talviren.domain.diffusionupdates.ConsolidateAndUpdateDiffusionPagingUseCase
import javax.inject.Inject
import kg.DiffusionRepository
import com.talviren.domain.show.ShowRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import oh.LatestDiffusionsPagingSource

/**
 * Fetches new released diffusions
 */
class GetNewReleaseDiffusionsUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
    private val showRepository: ShowRepository,
    private val consolidateAndUpdateDiffusionPagingUseCase: ConsolidateAndUpdateDiffusionPagingUseCase,
) {
    /**
     * Observes new released diffusions
     *
     * @param coroutineScope The coroutine scope used to collect the cached paging data
     * @return A flow of new released diffusions
     */
    operator fun invoke(coroutineScope: CoroutineScope) = showRepository
        .observeFavoriteIds().map { showIds ->
            createLatestDiffusionsPageFlow(showIds, coroutineScope)
        }.flatMapLatest {
            // flatMapLatest stops collecting the previous list's flow whenever the favourites
            // change, so pages for stale ids never reach the consumer.
            consolidateAndUpdateDiffusionPagingUseCase.invoke(it)
        }

    /**
     * Caching happens here, before consolidation, so the consolidate step receives an already
     * shared paging flow.
     */
    private fun createLatestDiffusionsPageFlow(
        showIds: List<String>,
        coroutineScope: CoroutineScope,
    ) = Pager(
        config = PagingConfigHolder.makePagingConfig(),
    ) {
        // Pager calls this factory again on every refresh, so each invalidation gets a fresh
        // source with the same captured ids, since a Paging source cannot be reused once
        // invalidated.
        LatestDiffusionsPagingSource(showIds, diffusionRepository)
    }
        .flow.cachedIn(coroutineScope)
}
