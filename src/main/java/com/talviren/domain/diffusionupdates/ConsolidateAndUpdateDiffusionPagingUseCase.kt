/*
 * Makes each incoming page of diffusion entities consolidated, then keeps it current by folding
 * every emitted diffusion update into that page. Pages pass through map and then flatMapLatest, so
 * only the newest page receives updates.
 */
package com.talviren.domain.diffusionupdates

import androidx.paging.PagingData
import androidx.paging.map
import diffusion.DiffusionEntity
import diffusionupdate.DiffusionUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

class ConsolidateAndUpdateDiffusionPagingUseCase @Inject constructor(
    private val consolidateDiffusionUseCase: ConsolidateDiffusionUseCase,
    private val getDiffusionUpdatesUseCase: GetDiffusionUpdatesUseCase,
    private val updateDiffusionUseCase: UpdateDiffusionUseCase,
) {

    private fun consolidatePage(pagingData: PagingData<DiffusionEntity>): PagingData<DiffusionEntity> {
        return pagingData.map { consolidateDiffusionUseCase(it) }
    }

    /**
     * scan emits the unmodified consolidated page first, so collectors see it before any update
     * arrives.
     */
    private fun getUpdatesForPage(pagingData: PagingData<DiffusionEntity>): Flow<PagingData<DiffusionEntity>> {
        // Each emitted update is applied on top of the page built so far
        return getDiffusionUpdatesUseCase().scan(
            pagingData
        ) { data: PagingData<DiffusionEntity>, update: DiffusionUpdate ->
            data.map { updateDiffusionUseCase.applyIfSameId(it, update) }
        }
    }

    /**
     * When a new page arrives, flatMapLatest cancels the update collection for the previous page
     * and starts collecting updates anew for the new one.
     */
    operator fun invoke(inputFlow: Flow<PagingData<DiffusionEntity>>): Flow<PagingData<DiffusionEntity>> {
        return inputFlow
            .map(::consolidatePage) // Step 1: consolidate each diffusion of the page
            .flatMapLatest(::getUpdatesForPage) // Step 2: apply emitted diffusion updates
    }
}
