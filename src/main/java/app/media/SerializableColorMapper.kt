package app.media

import app.media.model.SerializableColor
import app.player.Color

class SerializableColorMapper {
    /**
     * Exhaustive when with no else branch, so a new theme value fails compilation until it is
     * mapped here.
     */
    fun mapColorType(serializableColorType: SerializableColor.ColorTheme): Color.Theme =
        when (serializableColorType) {
            SerializableColor.ColorTheme.Dark -> {
                Color.Theme.Dark
            }

            SerializableColor.ColorTheme.Light -> {
                Color.Theme.Light
            }
        }

    /**
     * Channels are copied unchanged; the theme is mapped separately by mapColorType.
     */
    fun map(serializableColor: SerializableColor): Color =
        Color(
            red = serializableColor.red,
            green = serializableColor.green,
            blue = serializableColor.blue,
            alpha = serializableColor.alpha,
        )
}
