/*
 * A serializable TransistorResponse that adds a required liveApiRule string to the overridden
 * metadata, sources, nullable preroll URL and nullable analytics.
 */
package transistor.model

import kotlinx.serialization.Serializable

@Serializable
data class LiveTransistorResponse(
    override val metadata: MetaDataResponse,
    override val sources: List<SourceItemResponse>,
    override val prerollUrl: String?,
    val liveApiRule: String,
    override val analytics: AnalyticsResponse?
) : TransistorResponse {
    companion object
}
