/*
 * Takes one page of item ids from a history list, loads their rich expressions through the use
 * case, and groups each expression by the section its listen time falls into. Both the page window
 * and the next start index come from the injected page size; a null start means the first item,
 * and a null next index means no page follows.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.domain.content.usecase.GetRichExpressionsByIdsUseCase
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.Section
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.RichExpressionsPage
import dh.ListeningHistoryItem
import expression.ExpressionItem
import javax.inject.Inject
import javax.inject.Named
import sections.SectionBuilder

/**
 * Fetches the rich expressions for one page of listening history items and groups them by section.
 */
class RichExpressionsFetcher @Inject constructor(
    private val getRichExpressionsByIdsUseCase: GetRichExpressionsByIdsUseCase,
    private val sectionBuilder: SectionBuilder,
    @param:Named("FetchPageSize") private val pageSize: Int,
) {
    suspend fun fetchRichExpressions(
        itemToStartNextPageFrom: List<ListeningHistoryItem>,
        index: Int?,
    ): Result<RichExpressionsPage> {
        // The start must lie within 0..size, or subList throws.
        val pageIds = itemToStartNextPageFrom.pageSublist(index)
        // Built from the whole list, so an expression id missing from it passes null to
        // sectionFor, and duplicate ids keep the last timestamp.
        val listenedAt = itemToStartNextPageFrom.associate { it.id to it.timestamp.epochMillis }
        // A failed lookup passes through unchanged as the same failure.
        return getRichExpressionsByIdsUseCase(pageIds).map {
            val sections = mutableMapOf<Section, MutableList<ExpressionItem>>()
            it.forEach { expression ->
                val section = sectionBuilder.sectionFor(listenedAt[expression.expression.id])
                sections.getOrPut(section) { mutableListOf() } += expression
            }

            RichExpressionsPage(
                sections.mapKeys { (section, _) -> section.name }, itemToStartNextPageFrom.nextIndex(index)
            )
        }
    }

    private fun List<ListeningHistoryItem>.pageSublist(index: Int?): List<String> {
        // For example, start 40, page size 20 and 50 items give the ids at positions 40 to 49.
        val stopIndex = minOf((index ?: 0) + pageSize, size)
        return this.subList(index ?: 0, stopIndex).map { it.id }
    }

    private fun List<*>.nextIndex(index: Int?): Int? {
        val nextIndex = (index ?: 0) + pageSize
        // With page size 20 and 50 items, start 20 yields 40 and start 40 yields null.
        return if (nextIndex in indices) nextIndex else null
    }
}
