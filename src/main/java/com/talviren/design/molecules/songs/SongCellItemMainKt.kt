/*
 * Renders a detailed song cell from one TrackCellProperty.Detailed. An optional time header sits
 * above a transparent flat card whose ConstraintLayout stacks three sections vertically: primary
 * content (thumbnail, title, subtitle, favorite button), secondary captions (description, album,
 * label) and a row of streaming platform buttons. Each private composable reads its fields from
 * the same property object, while click callbacks come in as separate ClickAction parameters. The
 * action row's visibility depends on the metadata links, but each platform button depends on its
 * own ClickAction, so the two can disagree.
 */
package com.talviren.design.molecules.songs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.shape.talviRenShapes
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.card.RfFlatCard
import com.talviren.design.compose.widgets.image.rfImage
import com.talviren.design.utils.ClickAction
import com.talviren.design.R
import trackcell.TrackCellProperty
import thumbnail.Thumbnail
import textresource.TextResource
import buttoncolors.ButtonColorMode
import buttoncolors.ButtonColors
import com.talviren.design.compose.widgets.button.shared.ButtonStyle

/**
 * SongCellItemMain Composable
 *
 * This component is used to display a song cell item with the following characteristics:
 * - It includes a time header, primary content, secondary content, and an action row (to display streaming logo
 * links).
 * - The primary content includes the song image, title, subtitle and a favorite button.
 * - The secondary content includes a description, album and label information.
 * - The action row includes buttons to open the song on streaming platforms.
 */

@Composable
fun SongCellItemMain(
    spotify: ClickAction?,
    deezer: ClickAction?,
    youtube: ClickAction?,
    appleMusic: ClickAction?,
    trackCellPropertyDetailed: TrackCellProperty.Detailed,
    toggleAction: ClickAction,
    modifier: Modifier = Modifier,
) {
    // The header is emitted only when time is non-null, outside and above the card, and it
    // receives the same modifier the card gets.
    trackCellPropertyDetailed.track.time
        ?.let {
            TimeHeader(
                it,
                modifier = modifier,
            )
        }
    // Zero padding and a transparent color mean the card adds no inset or fill of its own around
    // the sections.
    RfFlatCard(
        padding = 0.dp,
        modifier = modifier,
        color = Color.Transparent,
    ) {
        ConstraintLayout {
            // One reference per section; the constraints below chain them top to bottom, each
            // starting at the parent's start edge.
            val (primaryContent, secondaryContent, actionRow) = createRefs()
            PrimaryContent(
                trackCellPropertyDetailed,
                onFavoriteClick = toggleAction,
                modifier = Modifier.constrainAs(primaryContent) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            )
            SecondaryContent(
                trackCellPropertyDetailed,
                modifier = Modifier.constrainAs(secondaryContent) {
                    // Anchoring to primaryContent.bottom rather than parent.top keeps the captions
                    // below the first row whatever its height; the action row repeats this against
                    // the captions.
                    top.linkTo(primaryContent.bottom)
                    start.linkTo(parent.start)
                },
            )
            ActionRow(
                trackCellPropertyDetailed,
                spotify,
                deezer,
                youtube,
                appleMusic,
                modifier = Modifier.constrainAs(actionRow) {
                    top.linkTo(secondaryContent.bottom)
                    start.linkTo(parent.start)
                },
            )
        }
    }
}

/**
 * Displays the time string as an overline in the secondary color; the full-width row carries
 * extraSmall top and large bottom spacing, while the caller's modifier is applied to the Text
 * itself rather than to the row.
 */
@Composable
private fun TimeHeader(
    song: String,
    modifier: Modifier,
) {
    Row(
        modifier = Modifier
            .padding(
                top = MaterialTheme.rfSpacing.extraSmall,
                bottom = MaterialTheme.rfSpacing.large,
            )
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            color = MaterialTheme.talviRenColors.content.secondary,
            text = song,
            modifier = modifier,
            style = MaterialTheme.talviRenTypography.overline,
        )
    }
}

@Composable
private fun PrimaryContent(
    trackCellPropertyDetailed: TrackCellProperty.Detailed,
    isFavorite: Boolean = false,
    onFavoriteClick: ClickAction,
    modifier: Modifier,
) {
    // mergeDescendants makes accessibility services read the thumbnail, texts and favorite button
    // as one node.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
    ) {
        // A thumbnail exists only when imageUrl is non-null; otherwise no image and no placeholder
        // is drawn, and the text column starts at the row's left edge.
        val thumbnail = trackCellPropertyDetailed.track.imageUrl?.let { Thumbnail.UrlThumbnail("", it) }
        thumbnail?.let {
            // The image is a fixed 56dp square, cropped to fill and clipped to the theme's small
            // shape.
            rfImage(
                it,
                modifier = Modifier
                    .clip(MaterialTheme.talviRenShapes().small)
                    .size(56.dp),
                contentScale = ContentScale.Crop,
            )
        }
        // A null title skips the whole column, so the subtitle is hidden too even when present;
        // weight(1f) lets the column take the leftover width and pushes the favorite button to the
        // end.
        trackCellPropertyDetailed.track.title?.let { songTitle ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = songTitle,
                    modifier = Modifier.padding(start = MaterialTheme.rfSpacing.large, end = MaterialTheme.rfSpacing.large),
                    color = MaterialTheme.talviRenColors.content.primary,
                    style = MaterialTheme.talviRenTypography.bodyBold,
                )
                // The subtitle is shown only when it is non-null and non-empty.
                trackCellPropertyDetailed.track.subtitle?.takeIf { it.isNotEmpty() }?.let { songArtist ->
                    Text(
                        text = songArtist,
                        modifier = Modifier.padding(start = MaterialTheme.rfSpacing.large, end = MaterialTheme.rfSpacing.large),
                        color = MaterialTheme.talviRenColors.content.secondary,
                        style = MaterialTheme.talviRenTypography.body,
                    )
                }
            }
        }
        // The favorite button is always drawn, whether or not a title or image exists.
        IconButton(onClick = { onFavoriteClick.onClick() }) {
            Icon(
                painter = painterResource(
                    id = if (isFavorite) {
                        R.drawable.vd_favorite_filled
                    } else {
                        R.drawable.vd_favorite_stroked
                    },
                ),
                contentDescription = trackCellPropertyDetailed.track.favoriteDescription,
                tint = colorResource(R.color.color_alt_grey_700),
            )
        }
    }
}

/**
 * Each caption appears only when its value is non-empty, so with no description and no metadata
 * the column shows nothing beyond its medium top padding.
 */
@Composable
private fun SecondaryContent(
    trackCellPropertyDetailed: TrackCellProperty.Detailed,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .padding(top = MaterialTheme.rfSpacing.medium, bottom = 0.dp)
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The description caption gets zero top padding; the album and label captions get small
        // padding even when the description is absent.
        trackCellPropertyDetailed.track.description.takeIf { !it.isNullOrEmpty() }?.let { album ->
            CaptionText(text = album, topPadding = 0.dp)
        }
        // A null metadata object skips both the album and label captions; the "Album : " prefix is
        // fixed text, not a string resource.
        trackCellPropertyDetailed.metadata?.album?.takeIf { it.isNotEmpty() }?.let { album ->
            CaptionText(text = "Album : $album", topPadding = MaterialTheme.rfSpacing.small)
        }
        trackCellPropertyDetailed.metadata?.label?.takeIf { it.isNotEmpty() }?.let { label ->
            CaptionText(text = "Label : $label", topPadding = MaterialTheme.rfSpacing.small)
        }
    }
}

/**
 * Shared caption style: full width, secondary color, caption typography, with only the top padding
 * varying between callers.
 */
@Composable
private fun CaptionText(
    text: String,
    topPadding: Dp = MaterialTheme.rfSpacing.small,
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = topPadding)
            .fillMaxWidth(),
        color = MaterialTheme.talviRenColors.content.secondary,
        style = MaterialTheme.talviRenTypography.caption,
    )
}

@Composable
private fun ActionRow(
    trackCellPropertyDetailed: TrackCellProperty.Detailed,
    spotify: ClickAction?,
    deezer: ClickAction?,
    youtube: ClickAction?,
    appleMusic: ClickAction?,
    modifier: Modifier,
) {
    // The check reads the metadata link fields, not the ClickAction parameters. Example: metadata
    // with a spotify value but all four actions null shows the title with no buttons; actions
    // passed while metadata is null show nothing at all.
    val hasAnyUrl = listOf(
        trackCellPropertyDetailed.metadata?.spotify,
        trackCellPropertyDetailed.metadata?.deezer,
        trackCellPropertyDetailed.metadata?.youtube,
        trackCellPropertyDetailed.metadata?.appleMusic,
    ).any { it != null }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // the row stays empty when the track has no streaming platform link
        if (hasAnyUrl) {
            // The title leads the row and is shown once whenever hasAnyUrl is true.
            Text(
                text = stringResource(R.string.track_cell_affiliates_new_title),
                color = MaterialTheme.talviRenColors.content.tertiary,
                style = MaterialTheme.talviRenTypography.label,
            )

            // The buttons appear in this fixed order; each one is skipped when its action is null.
            DisplayIconIfUrlNotEmpty(R.drawable.vd_plateform_spotify, "spotify", spotify)
            DisplayIconIfUrlNotEmpty(R.drawable.vd_plateform_deezer, "deezer", deezer)
            DisplayIconIfUrlNotEmpty(R.drawable.vd_plateform_youtube, "youtube", youtube)
            DisplayIconIfUrlNotEmpty(R.drawable.vd_plateform_apple_music, "apple music", appleMusic)

            // add space at the end of the row
            Spacer(
                Modifier.padding(
                    top = 0.dp,
                    bottom = 0.dp,
                    start = 0.dp,
                    end = MaterialTheme.rfSpacing.large,
                ),
            )
        }
    }
}

/**
 * Draws one platform button only when clickAction is non-null, preceded by a large start spacer so
 * every button is separated from whatever comes before it. The contentDescription string serves as
 * both the icon's description and the button's visible label. The URL itself is never inspected
 * here; the nullable action is the only condition.
 */
@Composable
fun DisplayIconIfUrlNotEmpty(
    icon: Int,
    contentDescription: String,
    clickAction: ClickAction? = null,
) {
    clickAction?.let {
        Spacer(Modifier.padding(start = MaterialTheme.rfSpacing.large, end = 0.dp, top = 0.dp, bottom = 0.dp))
        RfButton(
            content = ButtonContent.LabelResContent(
                icon = Thumbnail.DrawableThumbnail(
                    icon,
                    contentDescription,
                ),
                label = TextResource.Value(contentDescription),
            ),
            onClick = { clickAction.onClick() },
            colors = ButtonColors.Blanked(ButtonColorMode.Default),
            style = ButtonStyle.BLANKED,
            size = MaterialTheme.rfButtonSizing.small,
        )
    }
}
