package app.screen.mapper2

import app.ui.model.CoverUiModel.CoverLayout
import app.ui.model.CoverUiModel.CoverLayout.Full
import app.ui.model.CoverUiModel.CoverLayout.Middle
import app.ui.model.ImageUiModel
import app.ui.model.ImageUiModel.ContentScale
import app.ui.model.ImageUiModel.ImageAlignment
import app.ui.model.Labeled
import app.ui.model.LogoUiModel
import image.ImageType
import app.theme2.Overlay

/**
 * Holds the shared inputs for one cover. Both builders read the same values and differ only in
 * layout and image type.
 */
internal class CoverModelFactory(
    private var coverImageId: String,
    private var source: LogoUiModel?,
    private var ratio: CoverLayout.Ratio,
    private var titleStyle: Overlay?,
    private var subtitleStyle: Overlay?,
    private var badge: Labeled?,
) {
    /**
     * Full-layout cover using the Cinema image type. The image is cropped and centred, so parts of
     * the source beyond the ratio are cut off.
     */
    fun buildCinemaCover() = Full(
        coverImage = ImageUiModel.Remote(
            id = coverImageId, // L'ID de l'image de couverture
            imageType = ImageType.Cinema, // Le style de l'image
            null, // non renseigné
            contentScale = ContentScale.CROP, // son mode de remplissage
            alignment = ImageAlignment.CENTER, // Son alignement
        ),
        logo = source, // Le logo
        ratio = ratio, // Son ratio d'image
        background = titleStyle, // Son style de titre
        overlay = subtitleStyle, // Son style de sous-titre
        action = badge // Son badge
    )

    /**
     * Middle-layout cover using the Square image type. Cropping and centring match the cinema
     * builder, so covers stay consistent when the layout changes.
     */
    fun buildSquareCover() = Middle(
        coverImage = ImageUiModel.Remote(
            id = coverImageId, // L'ID de l'image de couverture
            imageType = ImageType.Square, // Le style de l'image
            null, // non renseigné
            contentScale = ContentScale.CROP, // son mode de remplissage
            alignment = ImageAlignment.CENTER, // Son alignement
        ),
        logo = source, // Le logo
        ratio = ratio, // Son ratio d'image
        background = titleStyle, // Son style de titre
        overlay = subtitleStyle, // Son style de sous-titre
        action = badge // Son badge
    )
}
