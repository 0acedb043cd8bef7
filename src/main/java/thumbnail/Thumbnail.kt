/*
 * Closed set of image sources, each with an optional content description; the two object variants
 * always have none.
 */
package thumbnail

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * An image shown by the design's buttons, action sheets and cards: a drawable resource, a remote
 * url, an already loaded drawable, the bundled fallback image, or nothing.
 */
sealed class Thumbnail {
    abstract val contentDescription: String?

    data class DrawableThumbnail(
        @DrawableRes val resId: Int,
        override val contentDescription: String?,
    ) : Thumbnail() {
        // Only reads resId, so the two cannot differ.
        val drawableRes: Int get() = resId
    }

    /**
     * The description comes before the url here, so positional calls must follow this order.
     */
    data class UrlThumbnail(
        override val contentDescription: String?,
        val url: String,
    ) : Thumbnail()

    data class BitmapThumbnail(
        val drawable: Drawable,
        override val contentDescription: String? = null,
    ) : Thumbnail() {
        /**
         * Returns the stored Drawable itself; no conversion happens.
         */
        val bitmap: Drawable get() = drawable
    }

    data object FallbackThumbnail : Thumbnail() {
        override val contentDescription: String? = null
    }

    data object None : Thumbnail() {
        override val contentDescription: String? = null
    }
}
