package app.image

/**
 * Image preset: its size and whether the URL carries the no-transform suffix.
 */
internal data class ImagePreset(
    val width: Int,
    val height: Int,
    val hasNoTransformInName: Boolean = false,
)
