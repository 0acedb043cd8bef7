/*
 * Converts a card background response into image content. An image keeps its id, gets a painted
 * overlay and a mapped ratio, which is CINEMA when the shape mapper returns null. A paint becomes
 * a painter, and null or any other kind becomes None.
 */
package app.mapper

import image.ImageContent
import image.ImageRatio
import zenreto.models.CardBackgroundResponse

class CardBackgroundMapper(
    private val paintMapper: PaintMapper,
    private val imageRatioMapper: ShapeMapper,
) {
    fun map(response: CardBackgroundResponse?): ImageContent {
        return when (response) {
            is CardBackgroundResponse.Image ->
                ImageContent.Image(
                    id = response.id,
                    overlay = paintMapper.map(response.overlay),
                    ratio = imageRatioMapper.mapShape(response.ratio) ?: ImageRatio.CINEMA,
                )

            is CardBackgroundResponse.Paint -> ImageContent.Painter(paintMapper.map(response.background))
            else -> ImageContent.None
        }
    }
}
