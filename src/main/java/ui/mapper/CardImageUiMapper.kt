/*
 * Converts an ImageShape into an ImageUiModel. Network shapes become a Remote model whose
 * ImageType comes from the injected ImageRatioUiMapper, and local shapes become a Resource model
 * with a file path. Content scale and alignment are translated once before the branch and shared
 * by every branch, and no branch sets a content description.
 */
package ui.mapper

import image.ImageRatio
import app.ui.model.ImageUiModel
import image.ImageShape

class CardImageUiMapper(
    private val imageTypeUiMapper: ImageRatioUiMapper,
) {
    /**
     * Rectangle keeps its own imageRatio, while Round and RoundWithProgress both pass CIRCLE,
     * which ImageRatioUiMapper turns into ImageType.Square. A round shape therefore gives the same
     * model as a SQUARE rectangle with the same id, scale and alignment.
     */
    fun mapCardImage(cardImage: ImageShape) =
        cardImage.run {
            val scale = toContentScaleUiModel(contentScale)
            val align = toAlignmentUiModel(alignment)
            // For Local the id is a resource name: toResourceFile turns Ic_Star into ic_star.xml,
            // while an id that already contains a dot is kept as it is.
            when (cardImage) {
                is ImageShape.Rectangle ->
                    ImageUiModel.Remote(
                        id = cardImage.id,
                        imageType =
                            imageTypeUiMapper.mapRatio(
                                ratio = cardImage.imageRatio,
                            ),
                        contentDescription = null,
                        contentScale = scale,
                        alignment = align,
                    )

                is ImageShape.Round ->
                    ImageUiModel.Remote(
                        id = cardImage.id,
                        imageType =
                            imageTypeUiMapper.mapRatio(
                                ratio = ImageRatio.CIRCLE,
                            ),
                        contentDescription = null,
                        contentScale = scale,
                        alignment = align,
                    )

                is ImageShape.RoundWithProgress ->
                    ImageUiModel.Remote(
                        id = cardImage.id,
                        imageType =
                            imageTypeUiMapper.mapRatio(
                                ratio = ImageRatio.CIRCLE,
                            ),
                        contentDescription = null,
                        contentScale = scale,
                        alignment = align,
                    )

                is ImageShape.Local ->
                    ImageUiModel.Resource(
                        path = toResourceFile(cardImage.id),
                        contentDescription = null,
                        contentScale = scale,
                        alignment = align,
                    )
            }
        }

    /**
     * This is used as an expression with no else branch, so any new ContentScale value must be
     * mapped here before the code compiles.
     */
    private fun toContentScaleUiModel(scale: ImageShape.ContentScale): ImageUiModel.ContentScale =
        when (scale) {
            ImageShape.ContentScale.FIT -> ImageUiModel.ContentScale.FIT
            ImageShape.ContentScale.CROP -> ImageUiModel.ContentScale.CROP
        }

    /**
     * Alignment follows the same rule: each new value needs its own branch here.
     */
    private fun toAlignmentUiModel(alignment: ImageShape.Alignment): ImageUiModel.ImageAlignment =
        when (alignment) {
            ImageShape.Alignment.CENTER -> ImageUiModel.ImageAlignment.CENTER
            ImageShape.Alignment.BOTTOM_START -> ImageUiModel.ImageAlignment.BOTTOM_START
            ImageShape.Alignment.BOTTOM_CENTER -> ImageUiModel.ImageAlignment.BOTTOM_CENTER
        }
}
