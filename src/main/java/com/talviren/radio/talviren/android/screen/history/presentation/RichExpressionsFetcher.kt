package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.domain.content.usecase.GetRichExpressionsByIdsUseCase
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.Section
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.SectionsLoaded
import expression.ExpressionItem
import javax.inject.Inject
import javax.inject.Named
import listeninghistory.ListeningHistoryItem
import sections.SectionBuilder
import utils.CollectionsMath

/**
 * Fetches the rich expressions for one page of listening history items and groups them by section.
 */
internal class RichExpressionsFetcher @Inject constructor(
    private val getRichExpressionsByIdsUseCase: GetRichExpressionsByIdsUseCase,
    private val sectionBuilder: SectionBuilder,
    @param:Named("FetchPageSize") private val pageSize: Int,
) {
    suspend fun fetchRichExpressions(
        itemToStartNextPageFrom: List<ListeningHistoryItem>,
        index: Int?,
    ): Result<SectionsLoaded> {
        val pageIds = itemToStartNextPageFrom.pageSublist(index)
        // A failed fetch is returned as is, with no sections built.
        return getRichExpressionsByIdsUseCase.getRichExpressions(pageIds).map {
            val sections = mutableMapOf<Section, MutableList<ExpressionItem>>()
            it.forEach { expression ->
                val section = sectionBuilder.sectionFor(expression.expression.station.id)
                // Sections keep the order in which they first appear, and expressions keep their
                // fetched order within each section.
                sections.getOrPut(section) { mutableListOf() } += expression
            }

            SectionsLoaded(
                sections, itemToStartNextPageFrom.nextIndex(index)
            )
        }
    }

    private fun List<ListeningHistoryItem>.pageSublist(index: Int?): List<String> {
        // The page end is capped at the list size, so the last page may hold fewer than pageSize
        // ids. A null index means the first page.
        val stopIndex = CollectionsMath.min((index ?: 0) + pageSize, size)
        return this.subList(index ?: 0, stopIndex).map { it.expressionId }
    }

    /**
     * The next page starts pageSize items further on. It is null once that start falls past the
     * last item, which marks the end of the history. With a size of 45 and a pageSize of 20, index
     * 20 gives 40 and index 40 gives null.
     */
    private fun List<*>.nextIndex(index: Int?): Int? {
        val nextIndex = (index ?: 0) + pageSize
        return if (nextIndex in indices) nextIndex else null
    }
}
