package com.talviren.domain.paging.datasource.diffusion

import androidx.paging.PagingSource
import com.talviren.domain.exception.DomainException
import java.util.Comparator
import com.talviren.domain.history.DiffusionHistoryRepository
import historyentry.HistoryDto
import kg.DiffusionRepository
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import diffusionpage.DiffusionsPage

class PageKeyedStartedDiffusionsPagingSource(
    private val diffusionRepository: DiffusionRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
) : AbstractPageKeyedDiffusionsPagingSource() {

    @Throws(DomainException::class)
    override suspend fun getDiffusions(params: PagingSource.LoadParams<Int>, position: Int): DiffusionsPage {
        // Reads one page of history: up to loadSize entries starting at position.
        val history = diffusionHistoryRepository.getHistory(params.loadSize, position)
        val ids = history.map(HistoryDto::diffusionId)
        // An empty history page returns early, so the diffusion repository is never queried with
        // no ids.
        if (ids.isEmpty()) return DiffusionsPage.empty() else {
            // Maps each id to its history index, e.g. ids [b, a] give {b=0, a=1}; a duplicate id
            // keeps its last index.
            val order = ids
                .withIndex()
                .associate { it.value to it.index }

            // The returned order is not relied on; it is re-sorted below.
            val requestedDiffusions = diffusionRepository.getDiffusionsByIds(ids)

            // Keep the diffusions in the order of the history
            return requestedDiffusions.copy(
                diffusions = requestedDiffusions.diffusions.sortedWith(
                    OrderComparator(order)
                )
            )
        }
    }

    /**
     * Ids absent from the map get null, which compareValues sorts before every ranked id.
     */
    class OrderComparator(private val map: Map<String, Int>) : Comparator<DiffusionDto> {
        override fun compare(o1: DiffusionDto, o2: DiffusionDto): Int =
            compareValues(map[o1.id], map[o2.id])
    }
}
