/*
 * An expression paired with its concept when the lookup found one. Callers branch on the subtype
 * to know whether a concept is there.
 */
package model

import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity

/**
 * An expression of a concept page, with the concept it belongs to when that was looked up
 * (GetConceptExpressionsUseCase).
 */
sealed interface ConceptExpression {
    /**
     * Every case holds the expression, so it can be read without matching the subtype.
     */
    val expressionEntity: ExpressionEntity

    data class WithConcept(
        override val expressionEntity: ExpressionEntity,
        val concept: Concept,
    ) : ConceptExpression

    data class WithoutConcept(
        override val expressionEntity: ExpressionEntity,
    ) : ConceptExpression
}
