/*
 * Models a screen overlay as a solid colour, gradient, default or transparent variant, each
 * carrying the content theme for what is drawn on top of it. Default and Transparent fall back to
 * SETTINGS.
 */
package app.theme2

import app.ui.model.ActionList

sealed interface Overlay {
    val contentTheme: ContentTheme

    data class Solid(
        val color: PaintColor,
        override val contentTheme: ContentTheme
    ) : Overlay

    data class Gradient(
        val colors: ActionList<PaintColor>,
        override val contentTheme: ContentTheme
    ) : Overlay {
        enum class Direction {
            HORIZONTAL,
            VERTICAL,
            DIAGONAL,
        }
    }

    data class Default(
        override val contentTheme: ContentTheme = ContentTheme.SETTINGS
    ): Overlay

    data class Transparent(
        override val contentTheme: ContentTheme = ContentTheme.SETTINGS
    ): Overlay
}
