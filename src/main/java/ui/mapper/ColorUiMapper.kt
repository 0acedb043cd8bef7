/*
 * Translates a domain color into a paint color. An RGB color copies its red, green, blue and alpha
 * channels unchanged. A semantic color picks a semantic paint from its enum, keeps its intensity
 * and is wrapped in a Semantic paint.
 */
package ui.mapper

import colors.Color
import colors.ColorEnum
import app.theme2.PaintColor
import app.theme2.SemanticColor

class ColorUiMapper {

    fun mapColor(color: Color): PaintColor = when (color) {
        is Color.Rgb -> mapRgbColor(color)
        is Color.Semantic -> mapColorEnum(color)
    }

    private fun mapRgbColor(color: Color.Rgb): PaintColor = PaintColor.Rgb(
        red = color.red,
        green = color.green,
        blue = color.blue,
        alpha = color.alpha,
    )

    private fun mapColorEnum(color: Color.Semantic): PaintColor {
        // This when is used as a value with no else branch, so adding a ColorEnum entry fails
        // compilation until it is mapped here.
        val paintColor = when (color.colorEnum) {
            ColorEnum.BACKGROUND_PRIMARY -> {
                SemanticColor.PrimaryColor(
                    intensity = color.intensity,
                )
            }

            ColorEnum.BACKGROUND_INVERSE_PRIMARY -> {
                SemanticColor.InversePrimaryColor(
                    intensity = color.intensity,
                )
            }
        }
        return PaintColor.Semantic(
            value = paintColor,
        )
    }
}
