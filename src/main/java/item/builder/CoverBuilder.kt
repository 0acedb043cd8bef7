/*
 * Set the title, and optionally the subtitle and an image through its mapper, then build. build
 * throws IllegalArgumentException without a title, and a repeated setter keeps its last value.
 */
package item.builder

import app.player.Cover
import app.player.Image

/**
 * Collects a sheet cover; the title is required, subtitle and image may stay null.
 */
class CoverBuilder {
    private var title: String? = null
    private var subtitle: String? = null
    private var image: Image? = null

    fun setTitle(title: String) { this.title = title }
    fun setSubtitle(subtitle: String) { this.subtitle = subtitle }
    fun <T> setImage(value: T, map: (T) -> Image) { image = map(value) }

    fun build(): Cover = Cover(
        title = requireNotNull(title) { "CoverBuilder build title must not be null" },
        subtitle = subtitle,
        image = image,
    )
}
