package expression

import la.ConceptEntityTimestamp

/**
 * An expression (episode) as the MAPI mappers build it from an expression response, with its
 * favourite state. [duration] is in seconds.
 */
data class ExpressionEntity(
    val id: String,
    val stationId: String,
    val conceptId: String,
    val title: String,
    val summary: String?,
    val streamUrl: String?,
    val downloadUrl: String?,
    val startTime: Long,
    val duration: Long,
    val websiteUrl: String?,
    val mainImageUrl: String?,
    val squareImageUrl: String?,
    val timestamp: ConceptEntityTimestamp?,
)
