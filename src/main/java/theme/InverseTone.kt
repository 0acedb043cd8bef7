/*
 * Light and Dark inverse tones share the constructor defaults for tone, saturation and contrast.
 * Only primary differs: Dark uses the saturation default and Light uses the tone default.
 */
package theme

import androidx.compose.ui.graphics.Color

sealed class InverseTone(
    private val toneValue: Color = ColorDefaults.inverseTone,
    private val saturation: Color = ColorDefaults.inverseSaturation,
    val contrast: Color = ColorDefaults.darkTertiary,
) {
    val baseTone: Color get() = toneValue
    abstract val primary: Color

    data class Dark(
        override val primary: Color = ColorDefaults.inverseSaturation,
    ) : InverseTone()

    data class Light(
        override val primary: Color = ColorDefaults.inverseTone,
    ) : InverseTone()
}
