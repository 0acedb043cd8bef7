/*
 * Pairs a streaming service with a link to a track on that service.
 */
package com.talviren.domain.track.model

/**
 * Model of an AffiliateEntity Entity.
 */
data class AffiliateEntity(
    val type: StreamingType,
    val url: String,
) {
    companion object;

    /**
     * Each service carries a string value that can differ from its constant name, as APPLE maps to
     * itunes.
     */
    enum class StreamingType(val value: String) {
        APPLE("itunes"),
        SPOTIFY("spotify"),
        DEEZER("deezer"),
        YOUTUBE("youtube"),
    }
}
