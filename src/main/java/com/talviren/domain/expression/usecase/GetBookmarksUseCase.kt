package com.talviren.domain.expression.usecase

import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.content.usecase.GetExpressionProgressUseCase
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.talviren.domain.station.Station
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.expression.ExpressionRepository

/**
 * Use case for fetching the list of bookmarked expressions.
 *
 * Each item is enriched with its parent concept and station so the UI layer can
 * display a renderable model. Items whose progress, concept or station cannot be
 * resolved are skipped rather than failing the whole list.
 */
class GetBookmarksUseCase @Inject constructor(
    private val expressionRepository: ExpressionRepository,
    private val getExpressionProgressUseCase: GetExpressionProgressUseCase,
    private val getConceptUseCase: GetConceptUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
) {
    /**
     * Returns the current list of bookmarked expressions enriched with their
     * station and concept metadata.
     *
     * Expressions are first enriched with up-to-date progress, then combined with
     * their station and concept. Items that cannot be enriched are dropped from the
     * list so a single missing record doesn't hide the rest.
     */
    suspend operator fun invoke(): Result<List<Bookmark>> = runCatching {
        // Only the current snapshot is read, not later updates. An empty flow makes first() throw,
        // so the whole call returns a failure. A failed progress lookup is rethrown by getOrThrow
        // inside the inner runCatching, so that item is dropped like a failed bookmark.
        expressionRepository.getExpressions().first()
            .map { updateExpressionProgress(it) }
            .mapNotNull { result ->
                runCatching { createBookmark(result.getOrThrow()) }.getOrNull()
            }
    }

    /**
     * Represents a bookmarked expression enriched with the station and concept
     * it belongs to, ready for the UI layer to render directly without any
     * further lookups.
     *
     * @param expressionEntity The expression, with its current playback progress.
     * @param stationEntity The station the expression belongs to.
     * @param concept The parent concept of the expression.
     */
    data class Bookmark(
        val expressionEntity: ExpressionEntity,
        val stationEntity: Station,
        val concept: Concept,
    )

    /**
     * Enriches an expression with its current playback progress.
     */
    private suspend fun updateExpressionProgress(expressionEntity: ExpressionEntity): Result<ExpressionEntity> = runCatching {
        /**
         * A missing duration counts as zero length, so the progress lookup still runs instead of
         * failing the item.
         */
        val duration = expressionEntity.duration?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
        val progress = getExpressionProgressUseCase(expressionEntity.id, duration)
        /**
         * The returned copy carries the new progress; other fields keep their repository values.
         */
        expressionEntity.copy(progress = progress)
    }

    /**
     * Combines an expression with its station and concept.
     * Throws when the station cannot be found or the concept cannot be fetched.
     */
    private suspend fun createBookmark(expressionEntity: ExpressionEntity): Bookmark {
        // A null station throws IllegalArgumentException here, which makes invoke skip this item.
        val station = requireNotNull(getStationByIdUseCase(expressionEntity.stationId))
        // A failed fetch is turned into an exception here, so this item is skipped the same way.
        val concept = getConceptUseCase.fetchConcept(expressionEntity.conceptId).getOrThrow()
        return Bookmark(
            expressionEntity = expressionEntity,
            stationEntity = station,
            concept = concept,
        )
    }
}
