/*
 * Converts a paint response into a paint. For plain and gradient responses, the colour mapper
 * parses the colours and the isLight flag becomes a LIGHT or DARK theme. Transparent maps to
 * Transparent, and null or any other kind maps to NoPaint.
 */
package app.mapper

import paint.Paint
import paint.Theme
import zenreto.models.PaintResponse

class PaintMapper(
    private val colorMapper: ColorMapper,
) {
    private fun Boolean.toTheme(): Theme {
        return if (this) {
            Theme.LIGHT
        } else {
            Theme.DARK
        }
    }

    fun map(response: PaintResponse?): Paint {
        return when (response) {
            is PaintResponse.Plain ->
                Paint.Solid(
                    color = colorMapper.parseColor(response.color),
                    theme = response.isLight.toTheme(),
                )

            is PaintResponse.Gradient ->
                Paint.Gradient(
                    colors = response.colors.map(colorMapper::parseColor),
                    theme = response.isLight.toTheme(),
                )

            is PaintResponse.Transparent -> Paint.Transparent

            else -> Paint.NoPaint
        }
    }
}
