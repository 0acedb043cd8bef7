/*
 * Renders a large song row from a TrackCellProperty.Big: an 88 dp cover card, a title, an optional
 * subtitle and a favourite button. On first composition a LaunchedEffect drives an Animatable from
 * 0 to 1. Each frame copies that value into contentAlpha, which fades the whole column in. The
 * same frames set visible, which makes animateDpAsState slide the row up from the large spacing to
 * 0. The component keeps no favourite state of its own: a tap only calls toggleAction, and the
 * heart changes only when the caller supplies a track with a different isFavorite.
 */
package com.talviren.design.molecules.songs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.image.imageLoaderWithStates
import com.talviren.design.utils.ClickAction
import trackcell.TrackCellProperty

@Composable
fun SongCellItemBig(
    trackCellPropertyBig: TrackCellProperty.Big,
    toggleAction: ClickAction,
    modifier: Modifier = Modifier,
) {
    // Starts at 0 so the first frame draws nothing; after that it only mirrors recoveredAmount and
    // has no animation of its own.
    var contentAlpha by remember { mutableStateOf(0f) }
    // Setting this to true starts the slide, and nothing sets it back, so the offset animates once
    // each time the cell enters composition.
    var visible by remember { mutableStateOf(false) }
    val startAlpha = 0f
    // Edge length of the square cover card.
    val saxoImagePadding = 88.dp

    // Holds the large spacing while hidden and moves to 0 once visible; for instance, with a large
    // spacing of 24 dp the row starts 24 dp lower and rises into place.
    val aooearancePadding by animateDpAsState(
        targetValue = if (visible) 0.dp else MaterialTheme.rfSpacing.large,
        label = "visibilityOffset"
    )

    // remember keeps one Animatable across recompositions, so a new track does not restart the
    // fade; only leaving and re-entering composition does.
    val recoveredAmount = remember { Animatable(startAlpha) }

    // Fades the cell in while it slides into place.
    LaunchedEffect(Unit) {
        // animateTo suspends until the value reaches 1, and this block runs on every animation
        // frame, so visible flips on the first frame while the alpha follows each step.
        recoveredAmount.animateTo(
            targetValue = 1f,
            animationSpec = tween()
        ) {
            visible = true
            contentAlpha = value
        }
    }

    val padding = MaterialTheme.rfSpacing.large
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(contentAlpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Merging descendants makes the texts and the button one accessibility node; the cover
        // image has a null description and adds nothing to it.
        Row(
            modifier = Modifier
                .offset(y = aooearancePadding)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size in the chain, so the card stays 88 dp square and the large
            // spacing sits outside it on top, end and bottom, with none at the start.
            ElevatedCard(
                modifier = Modifier
                    .padding(top = padding, end = padding, bottom = padding)
                    .size(saxoImagePadding)
                    .clip(MaterialTheme.shapes.medium),
                elevation = CardDefaults.elevatedCardElevation(2.dp)
            ) {
                // Crop scales the image to fill the square card and cuts off what overflows.
                imageLoaderWithStates(
                    model = trackCellPropertyBig.track.image,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    placeholder = painterResource(R.drawable.img_fallback_show_all),
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives the texts all width left after the card and the button, which keeps
            // the button at the row's end.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                // A null title draws nothing, but an empty title still draws an empty Text; a
                // subtitle is skipped when it is null or empty.
                trackCellPropertyBig.track.title?.let { title ->
                    Text(
                        modifier = Modifier.padding(end = MaterialTheme.rfSpacing.medium),
                        text = title,
                        style = MaterialTheme.rfTypography.title,
                        color = MaterialTheme.rfColors.content.primary
                    )
                }
                (trackCellPropertyBig.track.subtitle?.takeIf { it.isNotEmpty() })?.let { subtitle ->
                    Text(
                        modifier = Modifier.padding(
                            top = MaterialTheme.rfSpacing.small,
                            end = MaterialTheme.rfSpacing.medium
                        ),
                        text = subtitle,
                        style = MaterialTheme.rfTypography.subtitle,
                        color = MaterialTheme.rfColors.content.secondary
                    )
                }
            }
            // Only reports the tap; nothing local changes here.
            IconButton(onClick = { toggleAction.onClick() }) {
                // The drawable comes from isFavorite, and the content description is the track's
                // own rather than a fixed label.
                Icon(
                    painter = painterResource(
                        if (trackCellPropertyBig.track.isFavorite) {
                            R.drawable.vd_favorite_filled
                        } else {
                            R.drawable.vd_favorite_stroked
                        }
                    ),
                    contentDescription = trackCellPropertyBig.track.contentDescription,
                    tint = colorResource(id = R.color.color_alt_grey_700),
                )
            }
        }
    }
}
