/*
 * Holds a cover's title, optional subtitle, alignment and optional card image.
 */
package app.builder

import image.ImageShape

data class Cover(
    val title: String,
    val subtitle: String?,
    val alignment: Alignment,
    val cardImage: ImageShape?,
) {
    enum class Alignment { Center, Leading }
}
