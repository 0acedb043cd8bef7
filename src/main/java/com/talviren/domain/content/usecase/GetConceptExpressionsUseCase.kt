package com.talviren.domain.content.usecase

import ag.ListeningHistoryPage
import com.talviren.domain.concept.ConceptFilter
import com.talviren.domain.concept.GetConceptsByExpressionsUseCase
import com.talviren.domain.concept.GetExpressionByConceptIdUseCase
import com.talviren.domain.exception.DomainException
import model.ConceptExpression
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import show.ShowStatusChecks
import javax.inject.Inject
import kotlin.Result

/**
 * Use case for retrieving expressions associated with a concept.
 *
 * This use case:
 * 1. Fetches expressions for a given concept ID and filter
 * 2. Optionally fetches related concepts for each expression
 * 3. Combines the data into ConceptExpression objects
 *
 * @property getExpressionByConceptIdUseCase Use case for retrieving expressions by concept ID
 * @property getConceptsByExpressionsUseCase Use case for retrieving concepts associated with
 * expressions
 */
class GetConceptExpressionsUseCase @Inject constructor(
    private val getExpressionByConceptIdUseCase: GetExpressionByConceptIdUseCase,
    private val getConceptsByExpressionsUseCase: GetConceptsByExpressionsUseCase,
) {
    /**
     * Retrieves expressions for a concept with optional concept data.
     *
     * @param conceptId The unique identifier of the concept
     * @param showId Optional ID of the show to filter expressions by
     * @param type The type of the concept
     * @param filter Filter and sort criteria for the expressions (not sent: see below)
     * @return Result containing a page of ConceptExpression objects with optional
     *         concept data, or an error
     */
    suspend operator fun invoke(
        conceptId: String,
        showId: String?,
        type: String?,
        filter: ConceptFilter? = ConceptFilter(),
    ): Result<ListeningHistoryPage<ConceptExpression>> = runCatching {
        // getOrThrow rethrows inside runCatching, so a failed fetch comes back as a failed Result,
        // not an exception.
        // GetExpressionByConceptIdUseCase takes the concept (and a cursor and limit) only: the
        // show and the filter's sort are not sent.
        val expressions = getExpressionByConceptIdUseCase(
            conceptId = conceptId,
        ).getOrThrow()

        // An empty page is an error only when no show filter is given. With a showId, an empty
        // page is returned as a valid result.
        if (showId.isNullOrEmpty() && expressions.items.isEmpty()) {
            throw DomainException("Concept with id $conceptId doesn't have Expressions.")
        }

        // Related concepts are fetched only for show-type concepts. Other types skip that lookup
        // and every item is WithoutConcept.
        if (!ShowStatusChecks.isShow(type)) {
            ListeningHistoryPage(
                items = expressions.items.map {
                    ConceptExpression.WithoutConcept(expressionEntity = it)
                },
                nextCursor = expressions.nextCursor,
                total = expressions.total,
            )
        } else {
            // One batch lookup covers every expression on the page.
            val conceptsByExpressions = getConceptsByExpressionsUseCase
                .fetchConceptsByExpressions(expressions.items)

            // Items keep their order and count, and the cursor and total are passed through
            // unchanged.
            ListeningHistoryPage(
                items = expressions.items.map {
                    it.toConceptExpressions(conceptsByExpressions)
                },
                nextCursor = expressions.nextCursor,
                total = expressions.total,
            )
        }
    }

    /**
     * Looks up the expression's conceptId in the map. A missing entry falls back to
     * WithoutConcept, so no expression is dropped.
     */
    private fun ExpressionEntity.toConceptExpressions(
        conceptsByExpressions: Map<String, Concept>,
    ): ConceptExpression =
        conceptsByExpressions.get(conceptId)?.let {
            ConceptExpression.WithConcept(
                expressionEntity = this,
                concept = it,
            )
        } ?: ConceptExpression.WithoutConcept(expressionEntity = this)
}
