/*
 * Lays out an episode's download, bookmark and generic action buttons in one horizontal row, with
 * the theme's large spacing between them. All three buttons get the caller's size, colors and
 * style unchanged, so they look alike. Each button's own state comes from the matching field of
 * the property object: download, bookmark or action. The size defaults to the theme's small button
 * sizing and the style to filled.
 */
package com.talviren.design.compose.widgets.actionrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttoncolors.ButtonColorMode
import buttoncolors.ButtonColors
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.customs.BookmarkButton
import com.talviren.design.compose.widgets.button.customs.DownloadButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import properties.EpisodeActionRowProperty

/**
 * A row of action buttons for an episode.
 *
 * @param modifier optional Modifier.
 * @param buttonSize the size of the buttons in the row.
 * @param buttonColors colors to show content on background.
 * @param style style of the buttons in the row.
 */
@Composable
public fun EpisodeActionRow(
    episodeActionRowProperty: EpisodeActionRowProperty,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = MaterialTheme.rfButtonSizing.small,
    buttonColors: ButtonColors = ButtonColors.Blanked(ButtonColorMode.Default),
    style: ButtonStyle = ButtonStyle.FILLED,
) {
    // spacedBy adds the gap only between neighbouring buttons, not before the first or after the
    // last.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.large),
    ) {
        DownloadButton(
            episodeActionRowProperty.download,
            buttonSize,
            buttonColors,
            style
        )
        BookmarkButton(
            episodeActionRowProperty.bookmark,
            buttonSize,
            buttonColors,
            style
        )
        // The generic button is built from the action field: its content and enabled flag are
        // passed straight through, and its listener is called from a lambda when the button is
        // tapped.
        RfButton(
            content = episodeActionRowProperty.action.content,
            onClick = { episodeActionRowProperty.action.clickListener.onClick() },
            colors = buttonColors,
            enabled = episodeActionRowProperty.action.enabled,
            size = buttonSize,
            style = style
        )
    }
}
