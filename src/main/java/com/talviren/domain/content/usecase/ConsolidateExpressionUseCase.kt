package com.talviren.domain.content.usecase

import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Use case responsible for consolidating expression properties, including favorite status,
 * download status, and progress information.
 *
 * This use case encapsulates the logic needed to update an expression entity with up-to-date
 * information from different data sources. It fetches and applies the current favorite status,
 * download status, and progress information to the expression.
 *
 * @property getExpressionFavoriteStatus Use case to determine if an expression is marked as
 * favorite.
 * @property getExpressionDownloadStatusUseCase Use case to get the current download status of an
 * expression.
 * @property getExpressionProgressUseCase Use case to get or create progress information for an
 * expression.
 */
class ConsolidateExpressionUseCase @Inject constructor(
    private val getExpressionFavoriteStatus: IsExpressionFavoriteStatusUseCase,
    private val getExpressionDownloadStatusUseCase: GetExpressionDownloadStatusUseCase,
    private val getExpressionProgressUseCase: GetExpressionProgressUseCase,
) {
    /**
     * Consolidates the given expression by updating its properties with the latest data.
     *
     * @param expression The expression entity to be consolidated
     * @return The consolidated expression entity with updated properties
     */
    suspend operator fun invoke(expression: ExpressionEntity): ExpressionEntity {
        // Named arguments are evaluated in the order written, so the favorite, progress and
        // download lookups run one after another, not in parallel.
        return expression.copy(
            isFavorite = fetchFavoriteStatus(expression.id),
            progress = getProgress(expression),
            downloadStatus = fetchDownloadStatus(expression.id),
        )
    }

    private suspend fun fetchFavoriteStatus(expressionId: String) =
        getExpressionFavoriteStatus(expressionId)

    /**
     * A null position becomes Duration.ZERO. The stored value is read as seconds, so 90 becomes
     * 1m30s.
     */
    private suspend fun getProgress(expression: ExpressionEntity) = getExpressionProgressUseCase(
        id = expression.id,
        position = expression.position?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO,
    )

    /**
     * Lookup failures fall back to the Default status inside the called use case, so this step
     * does not throw.
     */
    private suspend fun fetchDownloadStatus(expressionId: String) =
        getExpressionDownloadStatusUseCase(expressionId)
}
