package com.talviren.domain.expression

import com.talviren.domain.concept.ConceptModel

/**
 * The details of one expression (an episode on demand) with the concept it belongs to.
 */
data class AodDiffusionResponse(
    val expression: ConceptModel.ExpressionEntity,
    val concept: ConceptModel.Concept,
)
