/*
 * Loads diffusions for a list of ids, maps and consolidates each one into an expression entity,
 * and returns them in the order of the requested ids. Any repository or consolidation failure
 * fails the whole result.
 */
package com.talviren.domain.expression.usecase

import com.talviren.domain.content.usecase.ConsolidateExpressionUseCase
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.concept.ConceptModel.ExpressionMapper
import kg.DiffusionRepository
import diffusion.DiffusionEntity
import javax.inject.Inject

class GetExpressionsByIdsUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
    private val expressionMapper: ExpressionMapper,
    private val consolidateExpressionUseCase: ConsolidateExpressionUseCase,
) {
    suspend operator fun invoke(
        ids: List<String>,
    ): Result<List<ExpressionEntity>> = runCatching {
        // Ids with no matching diffusion are dropped, and a repeated id yields the same entity
        // twice.
        getExpressions(ids).let { expressionById ->
            ids.mapNotNull { id -> expressionById[id] }
        }
    }

    /**
     * Keyed by diffusion id, so if the repository returns two diffusions with the same id, the
     * later one wins.
     */
    private suspend fun getExpressions(ids: List<String>): Map<String, ExpressionEntity?> =
        diffusionRepository.getListOfDiffusionsByIds(ids).associate { diffusion ->
            diffusion.id to consolidateExpression(diffusion)
        }

    private suspend fun consolidateExpression(diffusion: DiffusionEntity): ExpressionEntity =
        consolidateExpressionUseCase(
            expression = expressionMapper.map(
                diffusion = diffusion,
                forceFallbackToExpressionImage = false,
            ),
        )
}
