/*
 * Shows an episode as a clickable flat card whose content is stacked in a ConstraintLayout: a
 * thumbnail-and-title row, optional secondary texts, then a row of actions beside a play button.
 * All three sections read from the same EpisodeProperty, and the card is tinted grey only while
 * its background property is PLAYING. Each section's top is linked to the bottom of the section
 * before it, so the vertical order comes from the constraints, not from the call order.
 */
package com.talviren.design.compose.widgets.episode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.talviren.design.compose.theming.button.getRfButtonSizing
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.design.compose.widgets.actionrow.EpisodeActionRow as EpisodeActionRowWidget
import com.talviren.design.compose.widgets.card.RfFlatCard
import com.talviren.design.compose.widgets.image.rfImage
import com.talviren.design.compose.widgets.playbutton.DetailedPlayButton
import com.talviren.design.R
import textresource.resolve

@Suppress("LongMethod")
@Composable
fun EpisodeView(
    episodeProperty: EpisodeProperty,
    modifier: Modifier = Modifier,
) {
    // The whole card forwards clicks to the episode's clickAction. The padding is medium spacing
    // on every side of the content.
    RfFlatCard(
        onClick = { episodeProperty.clickAction.onClick() },
        padding = MaterialTheme.rfSpacing.medium,
        modifier = modifier,
        color = episodeProperty.backgroundProperty.getItemBackgroundColor(),
    ) {
        ConstraintLayout {
            // Three refs, one per section, so later sections can be linked below earlier ones.
            val (primaryContent, secondaryContent, actionRow) = createRefs()

            PrimaryContent(
                episodeProperty = episodeProperty,
                modifier = Modifier.constrainAs(primaryContent) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            )

            SecondaryContent(
                episodeProperty = episodeProperty,
                modifier = Modifier.constrainAs(secondaryContent) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Sits directly under the title row. When secondary content is Empty, the
                    // Spacer has no size of its own, so the action row lands right under the
                    // title.
                    top.linkTo(primaryContent.bottom)
                },
            )

            ActionRow(
                episodeProperty = episodeProperty,
                modifier = Modifier.constrainAs(actionRow) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The action row is always last; its top follows the secondary section's
                    // bottom.
                    top.linkTo(secondaryContent.bottom)
                },
            )
        }
    }
}

// Highlights the item while it is playing.
@Composable
private fun EpisodeBackgroundProperty.getItemBackgroundColor(): Color =
    if (this == EpisodeBackgroundProperty.PLAYING) {
        colorResource(R.color.color_alt_grey_100)
    } else {
        Color.Transparent
    }

@Composable
private fun PrimaryContent(
    episodeProperty: EpisodeProperty,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail is a fixed 56 dp square, cropped to fill it and clipped to the theme's
        // thumbnail shape.
        rfImage(
            thumbnail = episodeProperty.image,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .clip(MaterialTheme.getRfShape().thumbnail)
                .size(56.dp),
        )
        // fillMaxWidth after a fixed-size sibling takes only the width the image leaves over. The
        // large start padding keeps the title off the image.
        Text(
            text = episodeProperty.title,
            style = MaterialTheme.talviRenTypography.title,
            color = MaterialTheme.rfColors.text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.rfSpacing.large, end = MaterialTheme.rfSpacing.medium),
        )
    }
}

@Composable
private fun SecondaryContent(
    episodeProperty: EpisodeProperty,
    modifier: Modifier,
) {
    // Empty still composes a Spacer carrying the constraint modifier, so the secondaryContent ref
    // is placed and the action row's link to its bottom resolves.
    when (episodeProperty.secondaryContent) {
        is SecondaryContentProperty.Empty -> Spacer(modifier = modifier)
        is SecondaryContentProperty.Texts -> {
            // Medium top padding separates the texts from the title row only when there are texts
            // to show.
            Column(modifier = modifier.padding(top = MaterialTheme.rfSpacing.medium)) {
                val subtitle = (episodeProperty.secondaryContent as SecondaryContentProperty.Texts).subtitle
                // Each field is optional. A null subtitle or description adds no Text and takes no
                // space.
                if (subtitle != null) {
                    Text(
                        text = subtitle.resolve(),
                        style = MaterialTheme.talviRenTypography.body,
                        color = MaterialTheme.rfColors.text.secondary,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                val description = (episodeProperty.secondaryContent as SecondaryContentProperty.Texts).description
                if (description != null) {
                    // The small top padding always applies, even with no subtitle, so the
                    // description then sits medium plus small below the title.
                    Text(
                        text = description.resolve(),
                        style = MaterialTheme.talviRenTypography.body,
                        color = MaterialTheme.rfColors.text.secondary,
                        modifier = Modifier
                            .padding(top = MaterialTheme.rfSpacing.small)
                            .fillMaxWidth(),
                    )
                }
            }
        }
        else -> {}
    }
}

@Composable
private fun ActionRow(
    episodeProperty: EpisodeProperty,
    modifier: Modifier,
) {
    Row(modifier = modifier) {
        // weight(1f) gives the actions all the row width the play button does not take. Aligning
        // to Bottom keeps them level with the button's lower edge when the button is taller.
        EpisodeActionRowWidget(
            episodeProperty.actions,
            Modifier
                .align(Alignment.Bottom)
                .weight(1f)
                .padding(top = MaterialTheme.rfSpacing.medium),
        )
        // The play button gets medium sizing and primary-type colours. Its width modifier, which
        // keeps it between 88 and 120 dp, is passed separately from the top-padding modifier.
        DetailedPlayButton(
            episodeProperty.playButton,
            episodeProperty.listeningInfo,
            MaterialTheme.getRfButtonSizing().medium,
            ButtonColors.ByType(ButtonType.PRIMARY),
            Modifier.padding(top = MaterialTheme.rfSpacing.medium),
            Modifier.widthIn(min = 88.dp, max = 120.dp),
        )
    }
}
