package player.view.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.player.theme.getPlayerColors
import app.progress.Theme

/**
 * The when is exhaustive over the two fixed themes. A new Theme value will not compile here until
 * it is mapped.
 */
@Composable
internal fun Theme.isDark(): Boolean = when (this) {
    Theme.FIXED_DARK -> true
    Theme.FIXED_LIGHT -> false
}

@Composable
internal fun getThemedContentColor(inverted: Boolean): Color =
    if (inverted) MaterialTheme.getPlayerColors().contentAlt
    else MaterialTheme.getPlayerColors().content

/**
 * Tooltip content and container swap roles when inverted, so the tooltip contrasts with its
 * surroundings.
 */
@Composable
internal fun getTooltipThemedColors(inverted: Boolean): ThemedColors =
    if (inverted) ThemedColors(
        contentColor = MaterialTheme.getPlayerColors().tooltipContent,
        containerColor = MaterialTheme.getPlayerColors().tooltipContainer
    ) else ThemedColors(
        contentColor = MaterialTheme.getPlayerColors().tooltipContainer,
        containerColor = MaterialTheme.getPlayerColors().tooltipContent
    )

/**
 * Inverted uses the primary content and container pair; the default uses the Alt pair, the reverse
 * of getThemedContentColor.
 */
@Composable
internal fun getPlaybackThemedColors(inverted: Boolean): ThemedColors =
    if (inverted) ThemedColors(
        contentColor = MaterialTheme.getPlayerColors().content,
        containerColor = MaterialTheme.getPlayerColors().container
    ) else ThemedColors(
        contentColor = MaterialTheme.getPlayerColors().contentAlt,
        containerColor = MaterialTheme.getPlayerColors().containerAlt
    )
