/*
 * Plain data models for shows (Concept) and their episodes (ExpressionEntity), plus
 * ExpressionMapper, which builds an ExpressionEntity from a DiffusionEntity. The sealed interface
 * lets callers branch over both kinds. ExpressionEntity nests the Progress and DownloadStatus
 * types that the progress and download-status repositories return on their own.
 */
package com.talviren.domain.concept

import diffusion.DiffusionEntity
import javax.inject.Inject
import kotlin.time.Duration

/**
 * The older app's concept (a show) and expression (an episode of it), as the domain use cases
 * read them.
 */
sealed interface ConceptModel {

    /**
     * The first eight fields must be given. The rest have defaults, so a plain concept has no
     * parent, is not a serie and has no expressions.
     */
    data class Concept(
        val id: String,
        val slug: String,
        val title: String,
        val description: String?,
        val imageUrl: String?,
        val showName: String?,
        val stationId: String,
        val isFavorite: Boolean,
        val parentConceptId: String? = null,
        val isSerie: Boolean = false,
        val kind: String? = null,
        val seriesId: String? = null,
        val seriesReference: String = "",
        val hasExpressions: Boolean = false,
        val url: String? = null,
    ) : ConceptModel {
        /** A concept with series of its own (the response's serieIds) shows them. */
        fun shouldDisplaySeries() = isSerie
    }

    /**
     * [position] is the stored listening position in seconds; [duration] the length in seconds and
     * [broadcastDate] the first broadcast in epoch seconds, null when unknown; [audioUrl] the file a
     * download fetches, [startTime] the broadcast start in epoch seconds.
     */
    data class ExpressionEntity(
        val id: String,
        val conceptId: String,
        val stationId: String,
        val title: String,
        val position: Long?,
        val isFavorite: Boolean,
        val progress: Progress,
        val downloadStatus: DownloadStatus,
        val duration: Long? = null,
        val broadcastDate: Long? = null,
        val audioUrl: String? = null,
        val startTime: Long? = null,
        val shareUrl: String? = null,
        val downloadUrl: String? = null,
        val type: Type? = null,
    ) : ConceptModel {

        enum class Type { Podcast }

        /**
         * Holds its own id and a Duration, kept apart from ExpressionEntity's Long position; the
         * mapper fills only this one.
         */
        data class Progress(
            val id: String,
            val position: Duration,
        )

        /**
         * Four singleton states; ExpressionMapper uses Default when the diffusion holds none.
         */
        sealed interface DownloadStatus {
            data object Default : DownloadStatus
            data object Idle : DownloadStatus
            data object NotDownloaded : DownloadStatus
            data object Downloaded : DownloadStatus
        }
    }

    /**
     * The expression of a diffusion, with the favourite, progress and download state the diffusion
     * holds (ConsolidateExpressionUseCase refreshes them). An expression has no image, so
     * forceFallbackToExpressionImage changes nothing here.
     */
    class ExpressionMapper @Inject constructor() {
        /**
         * Example: a diffusion "d1" with no showId, progress or download state gives an empty
         * conceptId, Progress("d1", 0s) and Default. Duration, URLs, startTime and type stay null,
         * and position is always null.
         */
        fun map(diffusion: DiffusionEntity, forceFallbackToExpressionImage: Boolean) = ExpressionEntity(
            id = diffusion.id,
            conceptId = diffusion.showId.orEmpty(),
            stationId = diffusion.station.id,
            title = diffusion.title,
            position = null,
            isFavorite = diffusion.isFavorite,
            progress = diffusion.progress ?: ExpressionEntity.Progress(diffusion.id, Duration.ZERO),
            downloadStatus = diffusion.downloadState ?: ExpressionEntity.DownloadStatus.Default,
        )
    }
}
