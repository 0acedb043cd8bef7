package app.metadata.mapper

import app.player.Color2
import app.player.Paint
import transistor.model.PaintResponse

class PaintMapper(
    private val colorMapper: ColorMapper
) {
    /**
     * Unsupported paints still yield a light-theme gradient from the default colors, so callers
     * always get a drawable background.
     */
    fun mapBackground(backgroundResponse: PaintResponse): Paint {
        return when (backgroundResponse) {
            is PaintResponse.Plain -> Paint.Plain(
                mapTheme(backgroundResponse.isLight),
                colorMapper.parseColor(backgroundResponse.color)
            )
            is PaintResponse.Gradient -> Paint.Gradient(
                mapTheme(backgroundResponse.isLight),
                backgroundResponse.colors.map { colorMapper.parseColor(it) })
            is PaintResponse.Unsupported -> Paint.Gradient(
                Color2.Theme.Light,
                defaultGradientColors().map { colorMapper.parseColor(it) }
            )
        }
    }
}
