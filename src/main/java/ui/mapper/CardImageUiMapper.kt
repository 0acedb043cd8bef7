package ui.mapper

import image.ImageRatio
import app.ui.model.ImageUiModel
import image.ImageShape

class CardImageUiMapper(
    private val imageTypeUiMapper: ImageRatioUiMapper,
) {
    /**
     * Scale and alignment are computed once and applied to every shape. Both round shapes force
     * the CIRCLE ratio, which maps to Square, whatever ratio the image carries.
     */
    fun mapCardImage(cardImage: ImageShape) =
        cardImage.run {
            val scale = toContentScaleUiModel(contentScale)
            val align = toAlignmentUiModel(alignment)
            when (cardImage) {
                is ImageShape.Rectangle ->
                    ImageUiModel.Remote(
                        resourceFile = cardImage.id,
                        imageType =
                            imageTypeUiMapper.mapRatio(
                                ratio = cardImage.imageRatio,
                            ),
                        null,
                        contentScale = scale,
                        alignment = align,
                    )

                is ImageShape.Round ->
                    ImageUiModel.Remote(
                        resourceFile = cardImage.id,
                        imageType =
                            imageTypeUiMapper.mapRatio(
                                ratio = ImageRatio.CIRCLE,
                            ),
                        null,
                        contentScale = scale,
                        alignment = align,
                    )

                is ImageShape.RoundWithProgress ->
                    ImageUiModel.Remote(
                        resourceFile = cardImage.id,
                        imageType =
                            imageTypeUiMapper.mapRatio(
                                ratio = ImageRatio.CIRCLE,
                            ),
                        null,
                        contentScale = scale,
                        alignment = align,
                    )

                is ImageShape.Local ->
                    ImageUiModel.Resource(
                        resourceFile = toResourceFile(cardImage.id),
                        null,
                        contentScale = scale,
                        alignment = align,
                    )
            }
        }
}
