/*
 * Fetches one page of expressions for a concept from the repository and turns each raw item into a
 * ConceptModel.ExpressionEntity through ConsolidateExpressionUseCase. The page's nextCursor and
 * total are copied across unchanged.
 */
package com.talviren.domain.concept

import ag.ListeningHistoryPage
import bg.ConceptExpressionsRepository
import com.talviren.domain.content.usecase.ConsolidateExpressionUseCase
import javax.inject.Inject

class GetExpressionByConceptIdUseCase @Inject constructor(
    private val conceptExpressionsRepository: ConceptExpressionsRepository,
    private val consolidateExpressionUseCase: ConsolidateExpressionUseCase
) {
    /**
     * cursor and limit default to null and are handed to the repository as given, so paging
     * depends on the cursor returned in the previous page.
     */
    suspend operator fun invoke(
        conceptId: String,
        cursor: String? = null,
        limit: String? = null
    ): Result<ListeningHistoryPage<ConceptModel.ExpressionEntity>> {
        // Only the repository fetch is caught; consolidation errors propagate to the caller.
        return runCatching {
            // A throw from this fetch becomes a failed Result rather than reaching the caller.
            conceptExpressionsRepository.fetchExpressions(conceptId, cursor, limit)
        }.map { listeningHistoryPage ->
            ListeningHistoryPage(
                items = listeningHistoryPage.items.map { expressionDto ->
                    consolidateExpressionUseCase(expressionDto)
                },
                nextCursor = listeningHistoryPage.nextCursor,
                total = listeningHistoryPage.total
            )
        }
    }
}
