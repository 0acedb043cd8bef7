/*
 * Maps a button's style, active flag and enabled flag to a Long colour value for its content,
 * container and border, and exposes named light, dark and negative colours read from the app
 * theme. Each toXColor extension uses the style and active flag to pick one colour object, then
 * asks that object for one part with the enabled flag. The public no-argument colour functions
 * each forward to a private getter that reads MaterialTheme.appColors.
 */
package ui.buttoncolors

import androidx.compose.runtime.Composable
import app.ui.model.ButtonStyle
import androidx.compose.material3.MaterialTheme
import theme.appColors

/**
 * As an expression over ButtonStyle, the when must cover every constant, so adding a style fails
 * to compile until a branch is added here. For example, FILLED with isActive false and enabled
 * true returns FilledButtonDefaultColors.getContent(true).
 */
@Composable
fun ButtonStyle.toContentColor(isActive: Boolean, enabled: Boolean): Long {
    return when (this) {
        ButtonStyle.FILLED -> if (isActive) FilledButtonActiveColors.getContent(enabled) else FilledButtonDefaultColors.getContent(enabled)
        ButtonStyle.INVERSE -> if (isActive) InverseButtonActiveColors.getContent(enabled) else InverseDefaultButtonColors.getContent(enabled)
        ButtonStyle.INPUT -> if (isActive) InputButtonActiveColors.getContent(enabled) else InputButtonDefaultColors.getContent(enabled)
        ButtonStyle.TRANSPARENT -> if (isActive) ActiveTransparentButtonColors.getContent(enabled) else DefaultTransparentButtonColors.getContent(enabled)
        ButtonStyle.BLANKED -> if (isActive) BlankedButtonActiveColors.getContent(enabled) else BlankedButtonDefaultColors.getContent(enabled)
        ButtonStyle.NEGATIVE -> if (isActive) ActiveNegativeButtonColors.getContent(enabled) else DefaultNegativeButtonColors.getContent(enabled)
    }
}

/**
 * Picks the same colour object as toContentColor for each style and active flag, but asks it for
 * getContainer instead.
 */
@Composable
fun ButtonStyle.toBackgroundColor(isActive: Boolean, enabled: Boolean): Long {
    return when (this) {
        ButtonStyle.FILLED -> if (isActive) FilledButtonActiveColors.getContainer(enabled) else FilledButtonDefaultColors.getContainer(enabled)
        ButtonStyle.INVERSE -> if (isActive) InverseButtonActiveColors.getContainer(enabled) else InverseDefaultButtonColors.getContainer(enabled)
        ButtonStyle.INPUT -> if (isActive) InputButtonActiveColors.getContainer(enabled) else InputButtonDefaultColors.getContainer(enabled)
        ButtonStyle.TRANSPARENT -> if (isActive) ActiveTransparentButtonColors.getContainer(enabled) else DefaultTransparentButtonColors.getContainer(enabled)
        ButtonStyle.BLANKED -> if (isActive) BlankedButtonActiveColors.getContainer(enabled) else BlankedButtonDefaultColors.getContainer(enabled)
        ButtonStyle.NEGATIVE -> if (isActive) ActiveNegativeButtonColors.getContainer(enabled) else DefaultNegativeButtonColors.getContainer(enabled)
    }
}

/**
 * Picks the same colour object again and asks it for getBorder, so all three parts of one button
 * come from a single object.
 */
@Composable
fun ButtonStyle.toBorderColor(isActive: Boolean, enabled: Boolean): Long {
    return when (this) {
        ButtonStyle.FILLED -> if (isActive) FilledButtonActiveColors.getBorder(enabled) else FilledButtonDefaultColors.getBorder(enabled)
        ButtonStyle.INVERSE -> if (isActive) InverseButtonActiveColors.getBorder(enabled) else InverseDefaultButtonColors.getBorder(enabled)
        ButtonStyle.INPUT -> if (isActive) InputButtonActiveColors.getBorder(enabled) else InputButtonDefaultColors.getBorder(enabled)
        ButtonStyle.TRANSPARENT -> if (isActive) ActiveTransparentButtonColors.getBorder(enabled) else DefaultTransparentButtonColors.getBorder(enabled)
        ButtonStyle.BLANKED -> if (isActive) BlankedButtonActiveColors.getBorder(enabled) else BlankedButtonDefaultColors.getBorder(enabled)
        ButtonStyle.NEGATIVE -> if (isActive) ActiveNegativeButtonColors.getBorder(enabled) else DefaultNegativeButtonColors.getBorder(enabled)
    }
}

/**
 * Each public colour function forwards to a private getter of the same meaning, and returns
 * whatever type that getter infers.
 */
@Composable
fun darkStrokeColor() = getDarkStrokeColor()

@Composable
fun lightStrokeColor() = getLightStrokeColor()

/**
 * The content colours are inverted: darkContentColor reads the light neutral content shade, and
 * lightContentColor reads the dark one. The stroke and background functions keep the shade in
 * their name.
 */
@Composable
fun darkContentColor() = getDarkContentColor()

@Composable
fun lightContentColor() = getLightContentColor()

@Composable
fun darkBackgroundColor() = getDarkBackgroundColor()

@Composable
fun lightBackgroundColor() = getLightBackgroundColor()

/**
 * All three negative colours read the light shade of their negative branch.
 */
@Composable
fun negativeBackgroundColor() = getNegativeBackgroundColor()

@Composable
fun negativeStrokeColor() = getNegativeStrokeColor()

@Composable
fun negativeContentColor() = getNegativeContentColor()

@Composable
private fun getLightBackgroundColor() = MaterialTheme.appColors.background().light()

@Composable
private fun getLightContentColor() = MaterialTheme.appColors.content.neutral().dark()

@Composable
private fun getLightStrokeColor() = MaterialTheme.appColors.stroke().light()

/**
 * Dark background goes through neutral(), while light background and both stroke shades read
 * directly from the root group.
 */
@Composable
private fun getDarkBackgroundColor() = MaterialTheme.appColors.background().neutral().dark()

@Composable
private fun getDarkContentColor() = MaterialTheme.appColors.content.neutral().light()

@Composable
private fun getDarkStrokeColor() = MaterialTheme.appColors.stroke().dark()

@Composable
private fun getNegativeBackgroundColor() = MaterialTheme.appColors.background().negative().light()

@Composable
private fun getNegativeContentColor() = MaterialTheme.appColors.content.negative().light()

@Composable
private fun getNegativeStrokeColor() = MaterialTheme.appColors.stroke().negative().light()
