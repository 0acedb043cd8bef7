/*
 * Turns a category's highlights flow into a flow of lists that keep only the show entries.
 */
package com.talviren.domain.show.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kd.HighlightRepository
import ld.Highlight

class GetShowsByCategoryIdUseCase @Inject constructor(
    private val highlightRepository: HighlightRepository,
) {
    /**
     * Null highlights or null items are skipped rather than emitted; other highlight kinds are
     * filtered out, so an emitted list may be empty.
     */
    suspend operator fun invoke(categoryId: String): Flow<List<Highlight.ShowHighlight>> =
        highlightRepository.getHighlights(categoryId)
            .mapNotNull { it?.items?.asSequence()?.filterIsInstance<Highlight.ShowHighlight>()?.toList() }
}
