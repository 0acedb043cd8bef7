package app.media

import app.media.model.SerializableColor
import app.player.Color

class ColorSerializer {
    /**
     * Must stay the inverse of SerializableColorMapper.mapColorType so themes survive a round
     * trip.
     */
    fun serializeColorType(colorType: Color.Theme): SerializableColor.ColorTheme =
        when (colorType) {
            Color.Theme.Dark -> {
                SerializableColor.ColorTheme.Dark
            }

            Color.Theme.Light -> {
                SerializableColor.ColorTheme.Light
            }
        }

    /**
     * Inverse of SerializableColorMapper.map; any field added to one must be added to the other.
     */
    fun serialize(color: Color): SerializableColor =
        SerializableColor(
            red = color.red,
            green = color.green,
            blue = color.blue,
            alpha = color.alpha,
        )
}
