package ui.mapper

import app.ui.model.ActionList
import overlay.ContentTheme
import overlay.Overlay
import paint.Paint2
import paint.Theme

/**
 * Each theme is turned into a fixed content theme, so gradient and solid overlays keep their light
 * or dark look.
 */
class PaintUiMapper(private val colorUiMapper: ColorUiMapper) {
    private fun Theme.toFixedColor() : ContentTheme {
        return when (this) {
            Theme.DARK -> ContentTheme.FIXED_DARK
            Theme.LIGHT -> ContentTheme.FIXED_LIGHT
        }
    }

    /**
     * Gradient colors keep their order; Empty and NoPaint stay separate overlay kinds.
     */
    fun toPaintUi(paint: Paint2): Overlay {
        return when (paint) {
            is Paint2.GradientPaint -> Overlay.Gradient(
                colors = paint.colors().map(colorUiMapper::mapColor).let(::ActionList),
                fixedTheme = paint.theme().toFixedColor(),
            )
            is Paint2.SolidPaint -> Overlay.Solid(
                colorToken = colorUiMapper.mapColor(paint.color()),
                fixedTheme = paint.theme().toFixedColor(),
            )
            is Paint2.Empty -> Overlay.Empty()
            is Paint2.NoPaint -> Overlay.NoPaint()
        }
    }
}
