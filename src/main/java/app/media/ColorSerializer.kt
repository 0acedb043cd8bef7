/*
 * Converts player colour data into its serializable form: each theme enum maps to the one with the
 * same name, and each colour copies its channels.
 */
package app.media

import app.media.model.SerializableColor
import app.player.Color2

class ColorSerializer {
    fun serializeColorType(colorType: Color2.Theme): SerializableColor.ColorTheme =
        when (colorType) {
            Color2.Theme.Dark -> {
                SerializableColor.ColorTheme.Dark
            }

            Color2.Theme.Light -> {
                SerializableColor.ColorTheme.Light
            }
        }

    /**
     * The four channels, alpha included, are copied as they are, with no range check or
     * conversion.
     */
    fun serialize(color: Color2): SerializableColor =
        SerializableColor(
            red = color.red,
            green = color.green,
            blue = color.blue,
            alpha = color.alpha,
        )
}
