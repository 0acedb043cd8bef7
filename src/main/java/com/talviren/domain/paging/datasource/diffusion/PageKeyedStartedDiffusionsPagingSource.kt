package com.talviren.domain.paging.datasource.diffusion

import androidx.paging.PagingSource
import com.talviren.domain.exception.DomainException
import java.util.Comparator
import com.talviren.domain.history.DiffusionHistoryRepository
import dh.DiffusionPlaybackEntity as HistoryDto
import kotlinx.coroutines.flow.first
import kg.DiffusionRepository
import diffusion.DiffusionEntity as DiffusionDto
import com.talviren.domain.model.ConceptReleasesResponse as DiffusionsPage

class PageKeyedStartedDiffusionsPagingSource(
    private val diffusionRepository: DiffusionRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
) : AbstractPageKeyedDiffusionsPagingSource() {

    @Throws(DomainException::class)
    override suspend fun getDiffusionsPage(params: PagingSource.LoadParams<Int>, currentPage: Int): DiffusionsPage {
        // Reads one page of history: up to PAGE_SIZE entries from the page's position.
        val position = currentPage * PAGE_SIZE
        val history = diffusionHistoryRepository.history().first().drop(position).take(PAGE_SIZE)
        val ids = history.map(HistoryDto::id)
        // An empty history page returns early, so the diffusion repository is never queried with
        // no ids.
        if (ids.isEmpty()) return DiffusionsPage.empty() else {
            // Maps each id to its history index, e.g. ids [b, a] give {b=0, a=1}; a duplicate id
            // keeps its last index.
            val order = ids
                .withIndex()
                .associate { it.value to it.index }

            // The returned order is not relied on; it is re-sorted below.
            // A page shorter than PAGE_SIZE is the last one.
            val requestedDiffusions = DiffusionsPage(diffusionRepository.getListOfDiffusionsByIds(ids), ids.size < PAGE_SIZE)

            // Keep the diffusions in the order of the history
            return requestedDiffusions.copy(
                items = requestedDiffusions.items.sortedWith(
                    OrderComparator(order)
                )
            )
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Ids absent from the map get null, which compareValues sorts before every ranked id.
     */
    class OrderComparator(private val map: Map<String, Int>) : Comparator<DiffusionDto> {
        override fun compare(o1: DiffusionDto, o2: DiffusionDto): Int =
            compareValues(map[o1.id], map[o2.id])
    }
}
