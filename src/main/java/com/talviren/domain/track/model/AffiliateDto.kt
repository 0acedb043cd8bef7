package com.talviren.domain.track.model

import com.talviren.android.cruiserapi.publicapi.model.Affiliate

/**
 * [AffiliateDto] represents an affiliate link to the track on an external website using its streaming url.
 * Currently handle Apple, Spotify, Deezer and Youtube
 * @param type type of streaming
 * @property url URL of the page to be launched
 */
data class AffiliateDto(
    val type: StreamingType,
    val url: String,
) {
    enum class StreamingType(
        val label: String, // label of streaming got by the API.
    ) {
        APPLE("itunes"),
        SPOTIFY("spotify"),
        DEEZER("deezer"),
        YOUTUBE("youtube"),
        ;

        companion object {
            fun fromName(streamingName: String): StreamingType? {
                // Matching lowercases only the input, so labels must stay lowercase to match. For
                // example "Spotify" gives SPOTIFY, but "apple" gives null because the Apple label
                // is "itunes".
                return when (streamingName.lowercase()) {
                    SPOTIFY.label -> SPOTIFY
                    DEEZER.label -> DEEZER
                    APPLE.label -> APPLE
                    YOUTUBE.label -> YOUTUBE
                    else -> null
                }
            }
        }
    }

    object CruiserAffiliateMapper {
        fun map(cruiserAffiliate: Affiliate): AffiliateDto? {
            // An unrecognised streaming name yields null for the whole affiliate rather than a
            // fallback type.
            val type = StreamingType.fromName(cruiserAffiliate.name) ?: return null

            return AffiliateDto(
                type = type,
                url = cruiserAffiliate.url,
            )
        }
    }
}
