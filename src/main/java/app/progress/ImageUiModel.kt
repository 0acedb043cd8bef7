package app.progress

import graphics.Shape
import shapes.SizeConverter
import units.Dp

/**
 * By default the shape is built from an 8 dp size through SizeConverter.
 */
data class ImageUiModel(
    val url: String,
    val contentDescription: String?,
    val shape: Shape = SizeConverter.toShape(Dp.of(8)),
    val enabled: Boolean = true
)
