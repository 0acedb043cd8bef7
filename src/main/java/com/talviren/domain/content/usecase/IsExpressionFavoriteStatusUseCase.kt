/*
 * Reports whether an expression is a favorite by asking the repository, returning false when that
 * call throws.
 */
package com.talviren.domain.content.usecase

import com.talviren.domain.expression.ExpressionFavoriteRepository
import javax.inject.Inject

class IsExpressionFavoriteStatusUseCase @Inject constructor(
    private val expressionFavoriteRepository: ExpressionFavoriteRepository,
) {
    // Any failure is treated as "not favorite".
    suspend operator fun invoke(expressionId: String): Boolean {
        // Callers cannot tell a failed lookup from an expression that is not a favorite.
        return runCatching {
            expressionFavoriteRepository.isExpressionFavorite(expressionId)
        }.getOrDefault(false)
    }
}
