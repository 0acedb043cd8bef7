/*
 * Draws the header of a concept screen: a cover image in an elevated card, a centered title and a
 * follow button, emitted one after another with no container of their own, so the parent decides
 * how they are arranged. Follow state is not kept here: the caller passes the flag in and handles
 * the click. The follow button's layout coordinates go back to the caller whenever it is
 * positioned, so the caller can track where the button sits on screen.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.widgets.button.content.ButtonIcon
import buttoncolors.ButtonType
import buttoncolors.ButtonColors
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getTalviRenTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.content.IconGravity
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.image.imageLoader
import com.talviren.radio.talviren.android.R
import thumbnail.Thumbnail
import textresource.TextResource

/**
 * The modifier parameter is applied only to the cover image inside the card, not to the whole
 * header, so it has no effect when imageUrl is null.
 */
@Composable
fun ConceptHeaderImageTitleAndFollowButton(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String,
    isFollowed: Boolean,
    onFollowClick: () -> Unit,
    onComposableLayoutCoordinatesUpdated: (androidx.compose.ui.layout.LayoutCoordinates) -> Unit,
) {
    // Read before the branch so the image and the empty spacer share the same size and the title
    // does not move when the URL is missing.
    val coverSize = dimensionResource(id = R.dimen.show_cover_cardview_size)
    if (imageUrl != null) {
        val coverMarginHorizontal = dimensionResource(id = R.dimen.show_margin_horizontal_cardview)
        val coverMarginTop = dimensionResource(id = R.dimen.show_margin_top_cardview)
        val coverElevation = 6.dp
        ElevatedCard(
            colors = CardDefaults.elevatedCardColors(containerColor = Color.Unspecified),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = coverElevation),
            modifier = Modifier.padding(
                start = coverMarginHorizontal,
                top = coverMarginTop,
                end = coverMarginHorizontal,
                bottom = 0.dp,
            ),
        ) {
            // Size comes before clip in the chain, so the medium shape is clipped to the cover's
            // final square bounds.
            val imageModifier = modifier
                .background(Color.Unspecified)
                .size(coverSize)
                .clip(MaterialTheme.shapes.medium)

            // The content description is a fixed string, the same for every cover, not the title.
            imageLoader(
                model = imageUrl,
                contentDescription = "ImageDiffusion",
                modifier = imageModifier,
                contentScale = ContentScale.Crop,
            )
        }
    } else {
        // Keeps the cover's room in the layout when there is no image
        Spacer(
            modifier = Modifier.size(coverSize),
        )
    }
    // The minimum height of 24dp keeps room for a line even when the title is empty, and longer
    // titles wrap to at most four lines. Alpha is forced to 1 so the title is fully opaque even if
    // the theme's primary content colour is translucent.
    Text(
        text = title,
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.show_title_margin_horizontal),
                top = dimensionResource(id = R.dimen.show_title_margin_top),
                end = dimensionResource(id = R.dimen.show_title_margin_horizontal),
            )
            .heightIn(min = 24.dp),
        color = MaterialTheme.getRfColors().content.primary.copy(alpha = 1f),
        style = MaterialTheme.getTalviRenTypography().titleLarge,
        textAlign = TextAlign.Center,
        maxLines = 4,
    )
    // Padding comes before onGloballyPositioned, so the reported coordinates cover the button
    // itself without the top spacing above it. The callback runs after layout and again when the
    // position changes.
    ConceptHeaderFollowButton(
        isSubscribed = isFollowed,
        actionClick = onFollowClick,
        modifier = Modifier
            .padding(top = MaterialTheme.getRfSpacing().medium)
            .onGloballyPositioned { layoutCoordinates ->
                onComposableLayoutCoordinatesUpdated(layoutCoordinates)
            },
    )
}

/**
 * Both variants share the primary colour type, the medium size and the same click handler. They
 * differ in label, icon and style.
 */
@Composable
fun ConceptHeaderFollowButton(
    isSubscribed: Boolean,
    actionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Followed shows a filled button with a checkmark, and not followed shows an outlined button
    // with an add icon. A click does not flip the flag here; the caller must pass a new
    // isSubscribed value for the button to change.
    if (isSubscribed) {
        RfButton(
            content = ButtonContent.TextAndIcon(
                TextResource.Resource(R.string.show_subscribed_favourite_button),
                ButtonIcon(Thumbnail.DrawableThumbnail(R.drawable.vd_checkmark_checked, null), IconGravity.START),
            ),
            onClick = actionClick,
            colors = ButtonColors.ByType(ButtonType.PRIMARY),
            modifier = modifier,
            size = MaterialTheme.getRfButtonSizing().medium,
        )
    } else {
        RfButton(
            content = ButtonContent.TextAndIcon(
                TextResource.Resource(R.string.show_subscribe_favourite_button),
                ButtonIcon(Thumbnail.DrawableThumbnail(R.drawable.vd_add, null), IconGravity.START),
            ),
            onClick = actionClick,
            colors = ButtonColors.ByType(ButtonType.PRIMARY),
            modifier = modifier,
            size = MaterialTheme.getRfButtonSizing().medium,
            style = ButtonStyle.OUTLINED,
        )
    }
}
