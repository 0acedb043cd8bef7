package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

/**
 * Media of an ad. This contains its image.
 *
 * @property imageUrl URL of the image of the ad.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CriteoMedia(
    @Json(name = "imageUrl")
    @field:Internal("AdMob Adapter")
    val imageUrl: URL
) {
    companion object {
        /**
         * Exposes create as a static method, so Java callers write CriteoMedia.create(url) instead
         * of going through Companion.
         */
        @JvmStatic
        fun create(imageUrl: URL): CriteoMedia {
            return CriteoMedia(imageUrl)
        }
    }
}
