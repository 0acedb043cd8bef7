/*
 * Describes an image by URL, with description text and one of two shapes.
 */
package app.player

data class Image(
    val url: String,
    val contentDescription: String,
    val shape: ImageShape,
) {
    enum class ImageShape {
        Circle,
        Square,
    }
}
