/*
 * Describes a card background as one of three sealed variants, each carrying the ContentTheme for
 * the content drawn on it.
 */
package app.ui.model

import app.theme2.ContentTheme
import app.theme2.Overlay

sealed interface CardBackground {
    val contentTheme: ContentTheme

    data class Default(
        override val contentTheme: ContentTheme = ContentTheme.SETTINGS
    ) : CardBackground

    data class Painter(
        override val contentTheme: ContentTheme,
        val paint: Overlay
    ) : CardBackground

    /**
     * Pairs an image with an Overlay, while Painter uses an Overlay alone.
     */
    data class Image(
        override val contentTheme: ContentTheme,
        val image: ImageUiModel,
        val overlay: Overlay,
    ) : CardBackground
}
