/*
 * Resolves button colours in two steps. First, fillColor and onFillColor turn a ButtonColors into
 * a base colour and a foreground colour. Then the style functions choose which of the two becomes
 * the container, content or border colour. Filled styles draw onFill over fill. Outlined and
 * blanked styles have no container and use fill as the content colour, falling back to onFill when
 * fill is transparent. The functions are composable because they read theme and ambient colours
 * from the composition.
 */
package buttoncolors

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.widgets.button.shared.ButtonStyle

/** The button roles the theme gives colours to. */
enum class ButtonType { PRIMARY, SECONDARY, TERTIARY }

enum class ButtonColorMode { Default }

/**
 * The colours of a button: given ones, or the theme's for a role. [ButtonStyle] decides where they
 * go (see [getContainerColor], [getContentColor]).
 */
sealed interface ButtonColors {
    data class Custom(
        val containerColor: Color = Color.Transparent,
        val contentColor: Color = Color.Unspecified,
    ) : ButtonColors

    data class ByType(val type: ButtonType) : ButtonColors

    /** No container; the content takes the ambient content colour. */
    data class Blanked(val mode: ButtonColorMode) : ButtonColors
}

/** The colour a filled button is filled with. */
@Composable
fun ButtonColors.fillColor(): Color = when (this) {
    is ButtonColors.Custom -> containerColor
    is ButtonColors.ByType -> when (type) {
        // PRIMARY fills with the theme's content colour, so its label uses background1 for
        // contrast.
        ButtonType.PRIMARY -> MaterialTheme.rfColors.content.primary
        ButtonType.SECONDARY -> MaterialTheme.rfColors.palette.buttonBackground
        // TERTIARY has no fill, so its outlined content colour falls back to onFillColor.
        ButtonType.TERTIARY -> Color.Transparent
    }
    is ButtonColors.Blanked -> Color.Transparent
}

/** The colour of a filled button's label and icon. */
@Composable
fun ButtonColors.onFillColor(): Color = when (this) {
    is ButtonColors.Custom -> contentColor.takeOrElse { LocalContentColor.current }
    is ButtonColors.ByType -> when (type) {
        ButtonType.PRIMARY -> MaterialTheme.rfColors.background1
        ButtonType.SECONDARY -> MaterialTheme.rfColors.content.primary
        ButtonType.TERTIARY -> MaterialTheme.rfColors.content.primary
    }
    is ButtonColors.Blanked -> LocalContentColor.current
}

/**
 * Unspecified means no colour was given; for example, Custom() with its defaults gets a
 * transparent container and the ambient content colour.
 */
private inline fun Color.takeOrElse(block: () -> Color): Color = if (this == Color.Unspecified) block() else this

/** Filled styles get the fill colour; outlined and blanked ones stay transparent. */
@Composable
fun ButtonColors.getContainerColor(style: ButtonStyle): Color = when (style) {
    ButtonStyle.FILLED, ButtonStyle.FILLED_WITH_BORDER -> fillColor()
    ButtonStyle.OUTLINED, ButtonStyle.BLANKED -> Color.Transparent
}

/** On a filled style the content is drawn over the fill; otherwise in the fill colour itself. */
@Composable
fun ButtonColors.getContentColor(style: ButtonStyle): Color = when (style) {
    ButtonStyle.FILLED, ButtonStyle.FILLED_WITH_BORDER -> onFillColor()
    // For example, ByType(PRIMARY) outlined draws its content in content.primary, and
    // ByType(TERTIARY) outlined has a transparent fill, so it takes content.primary from
    // onFillColor.
    ButtonStyle.OUTLINED, ButtonStyle.BLANKED ->
        fillColor().let { if (it == Color.Transparent) onFillColor() else it }
}

/** The border colour of the bordered styles; null (the ambient content colour) otherwise. */
@Composable
fun ButtonColors.getContentColorOverride(style: ButtonStyle): Color? = when (style) {
    // For FILLED_WITH_BORDER this matches getContentColor, so the border and the label share one
    // colour.
    ButtonStyle.FILLED_WITH_BORDER -> onFillColor()
    else -> null
}

/** Same as [getContainerColor]. */
@Composable
fun backgroundColor(colors: ButtonColors, style: ButtonStyle): Color = colors.getContainerColor(style)
