/*
 * Exposes the repository's favourite-expression update flow as it is, so callers collect the
 * changes straight from ExpressionFavoriteRepository.
 */
package expression

import com.talviren.domain.expression.ExpressionFavoriteRepository
import com.talviren.domain.expression.ExpressionUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The expressions' changes a listed expression follows: its favourite state, as the device keeps it. */
class ExpressionUpdatesUseCase @Inject constructor(
    private val expressionFavoriteRepository: ExpressionFavoriteRepository,
) {
    /**
     * Each invoke returns whatever flow the repository gives; nothing is filtered or mapped here.
     */
    operator fun invoke(): Flow<ExpressionUpdate> = expressionFavoriteRepository.getFavoriteExpressionUpdates()
}
