/*
 * Flips the favourite flag of an expression for a connected account and saves it, reporting either
 * the new flag or why nothing changed. One entry point starts from a diffusion in hand, and the
 * other starts from an id and falls back to fetching the diffusion. An expression that is not yet
 * stored is built by the mapper and then written through updateExpression.
 */
package com.talviren.domain.expression.usecase

import javax.inject.Inject
import com.talviren.domain.expression.ExpressionRepository
import com.talviren.domain.account.AccountDataSource as AccountRepository
import com.talviren.domain.concept.ConceptModel.ExpressionMapper as ExpressionDtoMapper
import kg.DiffusionRepository
import diffusion.DiffusionEntity as DiffusionDto
class ToggleFavouriteExpressionUseCase @Inject constructor(
    private val expressionRepository: ExpressionRepository,
    private val diffusionRepository: DiffusionRepository,
    private val accountRepository: AccountRepository,
    private val expressionDtoMapper: ExpressionDtoMapper,
) {
    /**
     * Success carries the flag after the toggle, while NotFound and NotLoggedIn mean nothing was
     * written.
     */
    sealed class ToggleResult {
        data class Success(val isBookmarked: Boolean) : ToggleResult()
        object NotFound : ToggleResult()
        object NotLoggedIn : ToggleResult()
    }

    suspend fun toggle(diffusionDto: DiffusionDto): ToggleResult {
        if (!accountRepository.isConnected()) return ToggleResult.NotLoggedIn

        val expressionDto = expressionRepository.getExpression(diffusionDto.id)
        // An expression that is not stored yet becomes bookmarked
        val isBookmarked = expressionDto == null || !expressionDto.isFavorite
        // On the new-expression path isBookmarked is always true, so it overrides the false passed
        // to the mapper.
        expressionRepository.updateExpression(
            expressionDto?.copy(isFavorite = isBookmarked)
                ?: expressionDtoMapper.map(diffusionDto, false).copy(isFavorite = isBookmarked)
        )
        return ToggleResult.Success(isBookmarked)
    }

    suspend fun exec(expressionId: String?): ToggleResult {
        if (!accountRepository.isConnected()) return ToggleResult.NotLoggedIn
        if (expressionId == null) return ToggleResult.NotFound

        // The stored expression is tried first, then the first diffusion fetched by that id, and
        // if both miss it returns NotFound without saving.
        val expressionDto = expressionRepository.getExpression(expressionId)
                ?: diffusionRepository.getListOfDiffusionsByIds(listOf(expressionId)).firstOrNull()
                    ?.let { expressionDtoMapper.map(it, false) }
                ?: return ToggleResult.NotFound

        val isBookmarked = !expressionDto.isFavorite
        expressionRepository.updateExpression(expressionDto.copy(isFavorite = isBookmarked))
        return ToggleResult.Success(isBookmarked)
    }
}
