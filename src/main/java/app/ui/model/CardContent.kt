/*
 * Describes what a card shows as one of four sealed variants, all exposing a Size and an optional
 * logo.
 */
package app.ui.model

import button.ButtonUiModel
import app.theme2.Overlay

sealed interface CardContent {
    val size: Size
    val logo: LogoUiModel?

    data class Label(
        override val size: Size,
        val text: String,
        val background: Overlay,
        override val logo: LogoUiModel?
    ) : CardContent

    data class Title(
        override val size: Size,
        val text: String,
        override val logo: LogoUiModel?
    ) : CardContent

    data class Button(
        override val size: Size,
        val buttonUiModel: ButtonUiModel,
        override val logo: LogoUiModel?
    ) : CardContent

    /**
     * Unlike the other variants, Logo requires a non-null logo.
     */
    data class Logo(
        override val size: Size,
        override val logo: LogoUiModel
    ) : CardContent

    /**
     * Separate from CardTitlesUiModel.Size, though both list S, M and L.
     */
    enum class Size {
        S, M, L
    }
}
