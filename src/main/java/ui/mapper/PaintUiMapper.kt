/*
 * Maps a paint description to a theme overlay. Gradient and solid paints get their colors mapped
 * through ColorUiMapper, and their theme is turned into a fixed content theme. Transparent and
 * no-paint produce overlays without colors.
 */
package ui.mapper

import app.ui.model.ActionList
import app.theme2.ContentTheme
import app.theme2.Overlay
import paint.Paint
import paint.Theme

class PaintUiMapper(private val colorUiMapper: ColorUiMapper) {
    private fun Theme.toFixedColor() : ContentTheme {
        return when (this) {
            Theme.DARK -> ContentTheme.FIXED_DARK
            Theme.LIGHT -> ContentTheme.FIXED_LIGHT
        }
    }

    /**
     * Gradient colors keep their order; Transparent and NoPaint stay separate overlay kinds.
     */
    fun toPaintUi(paint: Paint): Overlay {
        return when (paint) {
            is Paint.Gradient -> Overlay.Gradient(
                colors = paint.colors.map(colorUiMapper::mapColor).let(::ActionList),
                contentTheme = paint.theme.toFixedColor(),
            )
            is Paint.Solid -> Overlay.Solid(
                color = colorUiMapper.mapColor(paint.color),
                contentTheme = paint.theme.toFixedColor(),
            )
            is Paint.Transparent -> Overlay.Transparent()
            is Paint.NoPaint -> Overlay.Default()
        }
    }
}
