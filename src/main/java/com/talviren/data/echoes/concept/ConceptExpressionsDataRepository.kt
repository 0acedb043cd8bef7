/*
 * Fetches one page of expressions for a concept from MapiClient on the io dispatcher. The page is
 * converted into a ListeningHistoryPage with mapped expressions, the next cursor and a total
 * count.
 */
package com.talviren.data.echoes.concept

import hc.ExpressionDataMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.utils.CoroutineDispatcherProvider
import bg.ConceptExpressionsRepository
import ag.ListeningHistoryPage
import com.talviren.mapi.MapiClient

/**
 * Data repository that provides a page of expressions for a specific concept
 */
class ConceptExpressionsDataRepository @Inject constructor(
    private val mapi: MapiClient,
    private val expressionDataMapper: ExpressionDataMapper,
    private val dispatchers: CoroutineDispatcherProvider,
) : ConceptExpressionsRepository {

    private suspend fun getExpressionResponse(
        conceptId: String,
        include: String,
        cursor: String?,
    ) = withContext(dispatchers.io) {
        mapi.getExpression(conceptId, null, include, cursor)
    }

    /**
     * The cursor is passed to the API unchanged, and the response cursor becomes nextCursor for
     * the following request.
     */
    override suspend fun getExpressionsForConceptId(
        conceptId: String,
        include: String,
        cursor: String?,
    ): ListeningHistoryPage = getExpressionResponse(conceptId, include, cursor).let { expressionsResponse ->
        val rawExpressions = requireNotNull(expressionsResponse.items)
        // If the response has no items, this throws IllegalArgumentException. When total is
        // absent, the count falls back to the page size; for example, 20 items with a null total
        // give a totalCount of 20.
        ListeningHistoryPage(
            expressions = requireNotNull(expressionsResponse.items)
                .map(expressionDataMapper::map),
            nextCursor = expressionsResponse.cursor,
            totalCount = expressionsResponse.total ?: rawExpressions.size,
        )
    }
}
