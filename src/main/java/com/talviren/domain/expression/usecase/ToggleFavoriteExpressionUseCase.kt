/*
 * Flips the favorite flag of one expression for a connected account and saves it. The connection
 * is checked first. The expression then comes from the repository or, failing that, from the
 * details use case, and a copy with the inverted flag is written back before the new value is
 * returned.
 */
package com.talviren.domain.expression.usecase

import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.concept.ConceptModel
import javax.inject.Inject
import com.talviren.domain.expression.ExpressionRepository
import com.talviren.domain.expression.usecase.ToggleResult

class ToggleFavoriteExpressionUseCase @Inject constructor(
    private val expressionRepository: ExpressionRepository,
    private val getExpressionDetailsUseCase: GetExpressionDetailsUseCase,
    private val accountRepository: AccountDataSource,
) {
    suspend operator fun invoke(expressionId: String): ToggleResult {
        if (!accountRepository.isConnected()) return ToggleResult.NotConnected

        // If neither source finds the expression, this returns Unchanged and writes nothing.
        val expressionEntity = getExpression(expressionId) ?: return ToggleResult.Unchanged
        // For example, a stored false becomes true and is reported as Toggled(true).
        val toggledFavorite = expressionEntity.isFavorite.not()
        expressionRepository.updateExpression(expressionEntity.copy(isFavorite = toggledFavorite))

        return ToggleResult.Toggled(isFavorite = toggledFavorite)
    }

    // Falls back to the expression details when the repository has none.
    private suspend fun getExpression(expressionId: String): ConceptModel.ExpressionEntity? =
        expressionRepository.getExpression(uid = expressionId)
            ?: getExpressionDetailsUseCase(id = expressionId).getOrNull()?.expression
}
