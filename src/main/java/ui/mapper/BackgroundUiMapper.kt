/*
 * Turns an image content background into a card background model. Painters map their paint, and
 * images map their overlay paint and their ratio. In both cases the content theme is taken from
 * the mapped paint, so for an image card the overlay decides the theme. A missing background
 * becomes the default card background.
 */
package ui.mapper

import app.ui.model.CardBackground
import app.ui.model.ImageUiModel
import image.ImageContent

class BackgroundUiMapper(
    private val imageTypeUiMapper: ImageRatioUiMapper,
    private val paintUiMapper : PaintUiMapper
) {

    private fun mapColorBackground(background: ImageContent.Painter): CardBackground.Painter {
        val paint = paintUiMapper.toPaintUi(background.paint)
        return CardBackground.Painter(paint.contentTheme, paint)
    }

    private fun mapImageBackground(background: ImageContent.Image): CardBackground.Image {
        val overlay = paintUiMapper.toPaintUi(background.overlay)
        val image = ImageUiModel.Remote(background.id, imageTypeUiMapper.mapRatio(background.ratio), null)
        return CardBackground.Image(overlay.contentTheme, image, overlay)
    }

    /**
     * The when covers the three content kinds. Adding another ImageContent subtype makes this
     * expression fail to compile until a branch is added.
     */
    fun mapBackground(background: ImageContent) = when (background) {
        is ImageContent.Image -> mapImageBackground(background)
        is ImageContent.Painter -> mapColorBackground(background)
        is ImageContent.None -> CardBackground.Default()
    }
}
