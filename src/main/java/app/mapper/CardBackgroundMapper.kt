package app.mapper

import image.ImageContent
import image.ImageRatio
import zenreto.models.CardBackgroundResponse

class CardBackgroundMapper(
    private val paintMapper: PaintMapper,
    private val imageRatioMapper: ShapeMapper,
) {
    /**
     * An image background with no mappable ratio falls back to ImageRatio.CINEMA; a null or other
     * response gives ImageContent.None.
     */
    fun map(response: CardBackgroundResponse?): ImageContent {
        return when (response) {
            is CardBackgroundResponse.CardImage ->
                ImageContent.Image(
                    id = response.id,
                    paint = paintMapper.map(response.overlay),
                    imageRatio = imageRatioMapper.mapShape(response.ratio) ?: ImageRatio.CINEMA,
                )

            is CardBackgroundResponse.CardPaint -> ImageContent.Painter(paintMapper.map(response.background))
            else -> ImageContent.None
        }
    }
}
