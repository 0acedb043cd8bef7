/*
 * Passes the repository's favourite count flow through unchanged; collectors get each new count it
 * emits.
 */
package library

import com.talviren.domain.expression.ExpressionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Observes the number of bookmarked (favourite) episodes. */
class BookmarksCountUseCase @Inject constructor(
    private val expressionRepository: ExpressionRepository,
) {
    operator fun invoke(): Flow<Int> = expressionRepository.flowFavoriteCount()
}
