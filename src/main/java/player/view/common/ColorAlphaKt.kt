/*
 * Colour helpers for the player UI: they dim disabled content, tint colours toward white or black,
 * and turn Color2 values into Compose colours.
 */
package player.view.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.player.Color2

/**
 * A disabled element draws at half opacity, and an enabled one gets back the same modifier.
 */
fun Modifier.disabledModifier(enabled: Boolean): Modifier {
    return if (!enabled) {
        this.alpha(0.5f)
    } else {
        this
    }
}

fun disabledColor(color: Color, enabled: Boolean): Color {
    // The transparent color is returned unchanged even when disabled. Other colors get alpha 0.5 when
    // disabled.
    return if (color != Color.Transparent && !enabled) {
        color.copy(alpha = 0.5f)
    } else {
        color
    }
}

fun Color.blendWithBase(ratio: Float = 0.2f): Color {
    return blendColors(this, ratio, Color.White)
}

fun Color.blendWithSurface(ratio: Float = 0.2f): Color {
    return blendColors(this, ratio, Color.Black)
}

/**
 * Draws the base at alpha ratio over the colour. For example, with the default 0.2, white over
 * opaque black gives every channel 0.2.
 */
private fun blendColors(color: Color, ratio: Float, base: Color): Color {
    val topColor = base.copy(alpha = ratio)
    return topColor.compositeOver(color)
}

fun Color2.toColor(): Color {
    return colorOf(this)
}

private fun colorOf(colors: Color2) =
    Color(
        colors.red,
        colors.green,
        colors.blue,
        colors.alpha
    )


fun List<Color2>.toColors(): List<Color> = map { it.toColor() }
