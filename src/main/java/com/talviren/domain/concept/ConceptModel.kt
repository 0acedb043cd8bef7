package com.talviren.domain.concept

import kotlin.time.Duration

/**
 * The older app's concept (a show) and expression (an episode of it), as the domain use cases
 * read them.
 */
sealed interface ConceptModel {

    data class Concept(
        val id: String,
        val slug: String,
        val title: String,
        val description: String?,
        val imageUrl: String?,
        val showName: String?,
        val stationId: String,
        val isFavorite: Boolean,
    ) : ConceptModel

    /**
     * [position] is the stored listening position in seconds.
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
    ) : ConceptModel {

        data class Progress(
            val id: String,
            val position: Duration,
        )

        sealed interface DownloadStatus {
            data object Default : DownloadStatus
            data object Idle : DownloadStatus
        }
    }
}
