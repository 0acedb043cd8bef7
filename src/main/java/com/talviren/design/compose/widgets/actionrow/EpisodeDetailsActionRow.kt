/*
 * Lays out bookmark, download, playlist and share buttons for an episode's details in one
 * horizontal row, with the theme's large spacing between them. Every button gets the caller's
 * size, colors and style, and takes its own state from the matching field of the property object.
 * Unlike the shorter episode row, the size defaults to the theme's medium sizing, and bookmark
 * comes before download.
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
import com.talviren.design.compose.widgets.button.customs.BookmarkButton
import com.talviren.design.compose.widgets.button.customs.DownloadButton
import com.talviren.design.compose.widgets.button.customs.PlaylistButton
import com.talviren.design.compose.widgets.button.customs.ShareButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import properties.EpisodeDetailsActionRowProperty

/**
 * A row of action buttons for an episode's details.
 *
 * @param modifier optional Modifier.
 * @param buttonSize the size of the buttons in the row.
 * @param buttonColors colors to show content on background.
 * @param style style of the buttons in the row.
 */
@Composable
public fun EpisodeDetailsActionRow(
    episodeDetailsActionRowProperty: EpisodeDetailsActionRowProperty,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = MaterialTheme.rfButtonSizing.medium,
    buttonColors: ButtonColors = ButtonColors.Blanked(ButtonColorMode.Default),
    style: ButtonStyle = ButtonStyle.FILLED,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.large),
    ) {
        // Row places its children from start to end in call order, so the order of these calls is
        // the order the buttons appear in.
        BookmarkButton(
            episodeDetailsActionRowProperty.bookmark,
            buttonSize,
            buttonColors,
            style
        )
        DownloadButton(
            episodeDetailsActionRowProperty.download,
            buttonSize,
            buttonColors,
            style
        )
        // This call and the next pass colors before size, the reverse of the two calls above, so
        // keep each call's argument order when editing.
        PlaylistButton(
            episodeDetailsActionRowProperty.playlist,
            buttonColors,
            buttonSize,
            style
        )
        ShareButton(
            episodeDetailsActionRowProperty.share,
            buttonColors,
            buttonSize,
            style
        )
    }
}
