/*
 * A pure function that matches the update to the entity by id, then copies the entity with the one
 * field the update carries. The when has no else, so a new ExpressionUpdate subtype will not
 * compile here until it gets its own branch.
 */
package usecase

import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.expression.ExpressionUpdate
import javax.inject.Inject

/**
 * Applies one expression update to a loaded expression. An update for another expression leaves
 * the entity as it is.
 */
class UpdateExpressionUseCase @Inject constructor() {
    fun updateExpression(expressionApi: ExpressionUpdate, entity: ExpressionEntity): ExpressionEntity {
        if (expressionApi.id != entity.id) return entity
        return when (expressionApi) {
            is ExpressionUpdate.Favorite -> entity.copy(isFavorite = expressionApi.isFavorite)
        }
    }
}
