package app.presentation.mapper

/**
 * The image sizes of the car's cards, in pixels: list and grid images are asked at maxWidth, inline
 * card images at maxHeight.
 */
data class ImageSize(
    val maxWidth: Int,
    val maxHeight: Int,
)
