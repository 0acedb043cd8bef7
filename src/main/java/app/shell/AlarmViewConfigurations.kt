/*
 * Builds the alarm screen's view configuration from the app's Material theme extensions. Each
 * private helper reads the current rfFontStyle, rfSpace or rfColors values, so it must run inside
 * composition under the app theme. The public function then bundles the three parts into one
 * AlarmViewConfiguration. JvmName fixes the generated Java class name as AlarmViewConfigurations
 * for Java callers.
 */
@file:JvmName("AlarmViewConfigurations")

package app.shell

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.alarm.theme.AlarmColors
import app.alarm.theme.AlarmSpacing
import app.alarm.theme.AlarmTypography
import app.alarm6.AlarmViewConfiguration
import app.theme.space.rfSpace
import app.theme.typography.rfFontStyle
import theme.rfColors

/**
 * Parts are built as typography, colors, spacing, but the constructor takes typography, spacing,
 * colors.
 */
@Composable
fun createAlarmViewConfiguration(): AlarmViewConfiguration {
    val alarmTypography = alarmTypography()
    val alarmColors = alarmColors()
    val alarmSpacing = alarmSpacing()
    return AlarmViewConfiguration(alarmTypography, alarmSpacing, alarmColors)
}

/**
 * Nine text styles are passed by position, and AlarmTypography's parameter order decides which
 * role each one fills. Reordering two entries of the same type still compiles but gives roles the
 * wrong styles.
 */
@Composable
private fun alarmTypography(): AlarmTypography = AlarmTypography(
    MaterialTheme.rfFontStyle.headline1,
    MaterialTheme.rfFontStyle.title1,
    MaterialTheme.rfFontStyle.title2,
    MaterialTheme.rfFontStyle.title3,
    MaterialTheme.rfFontStyle.body1,
    MaterialTheme.rfFontStyle.body2,
    MaterialTheme.rfFontStyle.button1,
    MaterialTheme.rfFontStyle.button2,
    MaterialTheme.rfFontStyle.paragraph2,
)

/**
 * Four spacing values passed positionally; as with typography, their order must match
 * AlarmSpacing's parameters.
 */
@Composable
private fun alarmSpacing(): AlarmSpacing = AlarmSpacing(
    MaterialTheme.rfSpace.small2,
    MaterialTheme.rfSpace.small4,
    MaterialTheme.rfSpace.medium2,
    MaterialTheme.rfSpace.large3,
)

/**
 * Five colors from the content scheme, four from the background scheme and one from the strokes.
 */
@Composable
private fun alarmColors(): AlarmColors = AlarmColors(
    MaterialTheme.rfColors.content.primary,
    MaterialTheme.rfColors.content.secondary,
    MaterialTheme.rfColors.content.inverse.primary,
    MaterialTheme.rfColors.content.opinion.positive,
    MaterialTheme.rfColors.content.baseOnSurface,
    MaterialTheme.rfColors.background.page,
    MaterialTheme.rfColors.background.primary,
    MaterialTheme.rfColors.background.secondary,
    MaterialTheme.rfColors.background.inverse.primary,
    MaterialTheme.rfColors.stroke.tertiaryTone,
)
