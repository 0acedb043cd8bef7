/*
 * Shared shape of playable answers: metadata and sources are always present, while the preroll url
 * and analytics may be null.
 */
package transistor.model

/**
 * What the Transistor API answers for a live stream or an episode: its metadata, the audio sources,
 * an optional pre-roll ad URL and the analytics to send while it plays.
 */
interface TransistorResponse {
    val metadata: MetaDataResponse
    val sources: List<SourceItemResponse>
    val prerollUrl: String?
    val analytics: AnalyticsResponse?
}
