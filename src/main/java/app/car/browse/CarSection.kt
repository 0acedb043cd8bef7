package app.car.browse

import androidx.media3.common.MediaItem

/**
 * One browse page as the car lists it: the media items of all its sections, in order.
 */
data class CarSection(
    val items: List<MediaItem>,
)
