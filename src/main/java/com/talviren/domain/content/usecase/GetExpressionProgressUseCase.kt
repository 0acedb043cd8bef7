package com.talviren.domain.content.usecase

import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.expression.ExpressionProgressRepository
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Use case for retrieving and updating expression progress information.
 *
 * This use case:
 * 1. Fetches existing progress data for a given expression ID
 * 2. If no progress data exists or fetching fails, defaults to the default progress
 * 3. Updates the position in the progress data using CreateExpressionProgressUseCase
 *
 * @property expressionProgressRepository Repository that manages expression progress data
 * @property createExpressionProgressUseCase Use case for updating progress position information
 */
class GetExpressionProgressUseCase @Inject constructor(
    private val expressionProgressRepository: ExpressionProgressRepository,
    private val createExpressionProgressUseCase: CreateExpressionProgressUseCase,
) {
    /**
     * Retrieves and updates the progress for a given expression.
     *
     * If no progress data is found, uses the default progress for the expression.
     * Then updates the position in the progress data.
     *
     * @param id The unique identifier of the expression
     * @param position The duration representing the current playback position
     * @return The updated [ExpressionEntity.Progress] object with the new position
     */
    suspend operator fun invoke(
        id: String,
        position: Duration,
    ): ExpressionEntity.Progress {
        // Stored progress is read first, then the given position is applied on top, even when
        // stored progress exists.
        return createExpressionProgressUseCase(progress = getProgress(id), position = position)
    }

    private suspend fun getProgress(
        expressionId: String,
    ): ExpressionEntity.Progress = runCatching {
        // requireNotNull turns a missing record into an exception, so missing and failing lookups
        // both reach getOrDefault. The default is computed before the lookup result is known, even
        // when the lookup succeeds.
        requireNotNull(expressionProgressRepository.getProgress(expressionId))
    }.getOrDefault(expressionId.defaultFor())
}
