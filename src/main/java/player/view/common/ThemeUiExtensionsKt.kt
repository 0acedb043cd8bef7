/*
 * Maps the content theme to a dark flag and picks pairs of player palette colors from
 * MaterialTheme.playerColors, swapping them when inverted is true. The tooltip helper uses the
 * same two colors in both branches with the content and container roles exchanged, while the
 * playback and content helpers switch between the main palette and its alt variant. Each function
 * is composable because it reads composition-scoped values through MaterialTheme or
 * isSystemInDarkTheme.
 */
package player.view.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.player.theme.container
import app.player.theme.containerAlt
import app.player.theme.content
import app.player.theme.contentAlt
import app.player.theme.playerColors
import app.player.theme.tooltipContainer
import app.player.theme.tooltipContent
import app.theme2.ContentTheme as Theme

/**
 * The when is exhaustive over the themes; SETTINGS follows the system setting. A new Theme value
 * will not compile here until it is mapped.
 */
@Composable
internal fun Theme.isDark(): Boolean = when (this) {
    Theme.FIXED_DARK -> true
    Theme.FIXED_LIGHT -> false
    // Calls isSystemInDarkTheme, which reads the current configuration, so the result can change
    // between recompositions.
    Theme.SETTINGS -> isSystemInDarkTheme()
}

/**
 * With inverted true the alt content color is returned; otherwise the main one.
 */
@Composable
internal fun getThemedContentColor(inverted: Boolean): Color =
    if (inverted) MaterialTheme.playerColors.contentAlt
    else MaterialTheme.playerColors.content

/**
 * Non-inverted swaps the tooltip pair, drawing tooltipContainer as content on a tooltipContent
 * background.
 */
@Composable
internal fun getTooltipThemedColors(inverted: Boolean): ThemedColors =
    if (inverted) ThemedColors(
        contentColor = MaterialTheme.playerColors.tooltipContent,
        containerColor = MaterialTheme.playerColors.tooltipContainer
    ) else ThemedColors(
        contentColor = MaterialTheme.playerColors.tooltipContainer,
        containerColor = MaterialTheme.playerColors.tooltipContent
    )

/**
 * Inverted here yields the main palette and non-inverted the alt palette, the reverse of
 * getThemedContentColor.
 */
@Composable
internal fun getPlaybackThemedColors(inverted: Boolean): ThemedColors =
    if (inverted) ThemedColors(
        contentColor = MaterialTheme.playerColors.content,
        containerColor = MaterialTheme.playerColors.container
    ) else ThemedColors(
        contentColor = MaterialTheme.playerColors.contentAlt,
        containerColor = MaterialTheme.playerColors.containerAlt
    )
