/*
 * Reverses ColorSerializer: each stored theme maps back to the matching player theme, and each
 * colour is rebuilt from its four stored channels.
 */
package app.media

import app.media.model.SerializableColor
import app.player.Color2

class SerializableColorMapper {
    fun mapColorType(serializableColorType: SerializableColor.ColorTheme): Color2.Theme =
        when (serializableColorType) {
            SerializableColor.ColorTheme.Dark -> {
                Color2.Theme.Dark
            }

            SerializableColor.ColorTheme.Light -> {
                Color2.Theme.Light
            }
        }

    /**
     * Arguments are passed by position as red, green, blue, alpha, so this relies on Color2
     * declaring its parameters in that order.
     */
    fun map(serializableColor: SerializableColor): Color2 =
        Color2(
            serializableColor.red,
            serializableColor.green,
            serializableColor.blue,
            serializableColor.alpha,
        )
}
