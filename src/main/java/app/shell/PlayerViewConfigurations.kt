/*
 * Assembles the player's view configuration from the theme's fonts, spacing and colors, plus fixed
 * corner radii. The public composable calls four private builders and passes their results to
 * PlayerViewConfiguration. Each builder reads MaterialTheme extensions, so all of them need a
 * composition under the app theme. JvmName makes Java callers see these functions on a
 * PlayerViewConfigurations class.
 */
@file:JvmName("PlayerViewConfigurations")

package app.shell

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.favorites.PlayerViewConfiguration
import app.player.theme.PlayerColors
import app.player.theme.PlayerShape
import app.player.theme.PlayerSpacing
import app.player.theme.PlayerTypography
import app.shape.CornerSize
import app.theme.space.rfSpace
import app.theme.typography.rfFontStyle
import theme.ColorScheme
import theme.SurfaceScheme
import theme.rfColors

/**
 * Parts are built as typography, colors, shape, spacing but passed as typography, shape, colors,
 * spacing.
 */
@Composable
fun createPlayerViewConfiguration(): PlayerViewConfiguration {
    val playerTypography = playerTypography()
    val playerColors = playerColors()
    val playerShape = playerShape()
    val playerSpacing = playerSpacing()
    return PlayerViewConfiguration(playerTypography, playerShape, playerColors, playerSpacing)
}

/**
 * Eight font styles are passed positionally, so their order must match PlayerTypography's
 * parameters. Swapping two entries of the same type compiles but gives a role the wrong style.
 */
@Composable
private fun playerTypography(): PlayerTypography = PlayerTypography(
    MaterialTheme.rfFontStyle.headline3,
    MaterialTheme.rfFontStyle.title1,
    MaterialTheme.rfFontStyle.title2,
    MaterialTheme.rfFontStyle.title3,
    MaterialTheme.rfFontStyle.paragraph1,
    MaterialTheme.rfFontStyle.paragraph3,
    MaterialTheme.rfFontStyle.button3,
    MaterialTheme.rfFontStyle.button2,
)

/**
 * Six spacing values, again matched to PlayerSpacing purely by position.
 */
@Composable
private fun playerSpacing(): PlayerSpacing = PlayerSpacing(
    MaterialTheme.rfSpace.small2,
    MaterialTheme.rfSpace.small3,
    MaterialTheme.rfSpace.small4,
    MaterialTheme.rfSpace.medium2,
    MaterialTheme.rfSpace.medium3,
    MaterialTheme.rfSpace.large3,
)

/**
 * Because of remember, PlayerShape receives the same lambda instance on every recomposition
 * instead of a new one each time. Each CornerSize radius value is wrapped in Dp before it is
 * passed in.
 */
@Composable
private fun playerShape(): PlayerShape {
    // Remembered shape factory, created only on first composition.
    val shapeBuilder = remember { { size: Dp -> RoundedCornerShape(size) } }
    // Corner radii S, M, L and XL come from CornerSize constants, not from the theme.
    return PlayerShape(
        shapeBuilder,
        Dp(CornerSize.S.radius),
        Dp(CornerSize.M.radius),
        Dp(CornerSize.L.radius),
        Dp(CornerSize.XL.radius),
    )
}

/**
 * Seven of the twelve colors come from newly built Light and Dark surface and color schemes, so
 * they stay fixed whatever the theme.
 */
@Composable
private fun playerColors(): PlayerColors = PlayerColors(
    MaterialTheme.rfColors.content.primary,
    SurfaceScheme.Light().primary,
    SurfaceScheme.Light().secondary,
    SurfaceScheme.Dark().primary,
    SurfaceScheme.Dark().secondary,
    MaterialTheme.rfColors.background.primary,
    ColorScheme.Light().primary,
    ColorScheme.Dark().primary,
    ColorScheme.Light().secondary,
    MaterialTheme.rfColors.background.tertiary,
    MaterialTheme.rfColors.background.page,
    MaterialTheme.rfColors.background.opinion.negative,
)
