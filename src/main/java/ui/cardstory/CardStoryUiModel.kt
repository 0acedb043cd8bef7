package ui.cardstory

import app.ui.model.ImageShape
import app.ui.model.LogoUiModel
import app.ui.model.TextUiModel
import button.ButtonUiModel
import app.theme2.Overlay

/**
 * Display data for a story card: title and subtitle texts, logo, background image with overlay, a
 * required primary button and an optional secondary button.
 */
data class CardStoryUiModel(
    val title: TextUiModel,
    val subtitle: TextUiModel,
    val logo: LogoUiModel,
    val backgroundImage: ImageShape,
    val overlay: Overlay,
    val primaryButton: ButtonUiModel,
    val secondaryButton: ButtonUiModel?
)
