package player.view.common

import androidx.compose.ui.Modifier
import app.progress.ClearUserSubscriptionsUseCase
import k0.a_2
import androidx.compose.ui.graphics.Color
import n0.u0_2

fun Modifier.disabledModifier(enabled: Boolean): Modifier {
    return if (!enabled) {
        // Disabled content gets 0.5f, and enabled content passes through unchanged.
        a_2.a(this, 0.5f)
    } else {
        this
    }
}

fun disabledColor(color: Color, enabled: Boolean): Color {
    // The Color.d() color is returned unchanged even when disabled. Other colors get alpha 0.5 when
    // disabled.
    return if (color != Color.d() && !enabled) {
        color.o(0.5f)
    } else {
        color
    }
}

fun Color.blendWithBase(ratio: Float = 0.2f): Color {
    return blendColors(this, ratio, Color.a())
}

fun Color.blendWithSurface(ratio: Float = 0.2f): Color {
    return blendColors(this, ratio, Color.f())
}

/**
 * Lays the base color, at alpha equal to ratio, over the given color. The default 0.2 means a 20
 * percent tint.
 */
private fun blendColors(color: Color, ratio: Float, base: Color): Color {
    val topColor = base.o(ratio)
    return u0_2.f(topColor, color)
}

fun ClearUserSubscriptionsUseCase.toColor(): Color {
    return colorOf(this)
}

/**
 * Argument order is red, green, blue, alpha and must match the callee.
 */
private fun colorOf(colors: ClearUserSubscriptionsUseCase) =
    u0_2.c(
        colors.red,
        colors.green,
        colors.blue,
        colors.alpha
    )


fun List<ClearUserSubscriptionsUseCase>.toColors(): List<Color> = map { it.toColor() }
