/*
 * Builds a logo model from a square remote image, a background mapped through the paint mapper and
 * a copied content description. The action stays null when the logo has none.
 */
package ui.mapper

import app.ui.model.ImageUiModel
import app.ui.model.LogoUiModel
import logo.Logo
import image.ImageType

class LogoUiMapper(
    private val paintUiMapper : PaintUiMapper,
    private val uiActionMapper: UiActionMapper
) {
    fun mapLogo(logo : Logo) = LogoUiModel(
        image = ImageUiModel.Remote(logo.imageId, ImageType.Square, null),
        background = paintUiMapper.toPaintUi(logo.background),
        action = logo.action?.let(uiActionMapper::toUiAction),
        contentDescription = logo.contentDescription
    )
}
