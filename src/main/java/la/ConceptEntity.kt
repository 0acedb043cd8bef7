package la

/**
 * A concept (show) as the MAPI mappers build it from a concept response, with its favourite state.
 */
data class ConceptEntity(
    val id: String,
    val title: String,
    val presentationType: String?,
    val theme: String?,
    val websiteUrl: String?,
    val summary: String?,
    val mainImageUrl: String?,
    val backgroundImageUrl: String?,
    val squareImageUrl: String?,
    val stationId: String?,
    val parentConceptId: String?,
    val isSerie: Boolean,
    val isCoherenceSlice: Boolean,
    val timestamp: ConceptEntityTimestamp?,
)
