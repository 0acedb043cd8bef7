/*
 * Builds a concept screen header in Compose: a cropped background image under two gradient
 * overlays, and over it a centred column holding a header block and a collapsible HTML
 * description. ConceptHeader reads every value from ConceptHeaderUiModel. It passes the image URL,
 * title, follow state, a follow-click lambda and the layout-coordinates callback on to
 * ConceptHeaderImageTitleAndFollowButton. The description keeps a remembered expanded flag, and
 * each value of that flag composes its own AndroidView over an AppCompat text view from
 * createDescriptionView. A "see more" or "see less" link flips the flag.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat

import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.typography.talviRenTypography
import coil3.compose.AsyncImage as ImageLoader
import com.talviren.radio.talviren.android.R

import uimodel.ConceptHeaderUiModel

import androidx.appcompat.widget.AppCompatTextView as DescriptionTextView

/**
 * The outer Box stacks its children, so the column draws on top of the background rather than
 * below it. The follow lambda reads followClickListener when it is clicked, not when it is
 * composed.
 */
@Composable
fun ConceptHeader(
    modifier: Modifier = Modifier,
    conceptHeaderUiModel: ConceptHeaderUiModel,
    onComposableLayoutCoordinatesUpdated: (LayoutCoordinates) -> Unit,
) {
    Box(modifier = modifier) {
        // Composed first, so it sits underneath. Its fixed 320dp height is what the column
        // overlaps.
        ConceptHeaderBackground(conceptHeaderUiModel.backgroundImageUrl)

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConceptHeaderImageTitleAndFollowButton(
                imageUrl = conceptHeaderUiModel.imageUrl,
                title = conceptHeaderUiModel.title,
                isFollowed = conceptHeaderUiModel.followState,
                onFollowClick = { conceptHeaderUiModel.followClickListener.onClick() },
                onComposableLayoutCoordinatesUpdated = onComposableLayoutCoordinatesUpdated
            )

            ConceptHeaderDescription(conceptHeaderUiModel.description)
        }
    }
}

@Composable
private fun ConceptHeaderBackground(imageUrl: String) {
    // Fixes the height of the image area. The top overlay takes half of it, 320 / 2 = 160dp.
    val height = 320.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {

        // Crop scales the image to fill the width and cuts off any overflow. Until the image
        // loads, the secondary background colour fills the space.
        ImageLoader(
            model = imageUrl,
            contentDescription = "ImageDiffusion",
            modifier = Modifier.fillMaxWidth(),
            placeholder = ColorPainter(
                MaterialTheme.talviRenColors.background.secondary
            ),
            contentScale = ContentScale.Crop
        )

        // Shades the top 160dp, fading from the 60% alpha black at the top edge to transparent at
        // its middle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height / 2)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.color_fix_black_alpha_60),
                            colorResource(R.color.color_fix_transparent)
                        )
                    )
                )
        )

        // fillMaxSize covers the full 320dp. The gradient runs from transparent through
        // translucent grey to solid grey_50, so the image's lower edge ends in the same grey used
        // for the "see more" fade.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.color_fix_transparent),
                            colorResource(R.color.color_alt_grey_grey_50_alpha_40),
                            colorResource(R.color.color_alt_grey_50)
                        )
                    )
                )
        )
    }
}

@Composable
private fun ConceptHeaderDescription(description: String) {
    // Starts collapsed. remember keeps the flag across recompositions but not across a
    // configuration change, so a rotated screen shows the collapsed text again.
    var expanded by remember { mutableStateOf(false) }

    val marginHorizontal = dimensionResource(R.dimen.show_item_margin_horizontal_default)
    val verticalMargin = dimensionResource(R.dimen.concept_item_margin_default)
    val textSize = dimensionResource(R.dimen.text_size_show_stand_first)
    // Despite its name, this value sets the width of the fade strip, 150dp, not a height. The
    // strip's height comes from the text size dimension.
    val heightDp = 150.dp
    Box(
        modifier = Modifier
            .padding(
                start = marginHorizontal,
                top = verticalMargin,
                end = marginHorizontal
            )
            .fillMaxWidth()

    ) {
        // Switching branches removes one AndroidView and composes another, so the factory runs
        // again and a fresh DescriptionView is built, with the resource maxLines when collapsed
        // and no line limit when expanded.
        if (!expanded) {
            // The factory runs only when this view enters the composition. update runs again
            // whenever description changes, re-parsing the HTML in legacy mode and replacing the
            // text.
            AndroidView(
                factory = { context -> createDescriptionView(context) },
                modifier = Modifier.fillMaxWidth(),
                update = {
                    it.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            )

            // BottomEnd alignment places the fade and the link over the end of the last visible
            // line of the truncated text.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
            ) {
                // Fades the truncated text out before the "see more" label
                Box(
                    modifier = Modifier
                        .width(heightDp)
                        .height(textSize)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    colorResource(R.color.color_fix_transparent),
                                    colorResource(R.color.color_alt_grey_50)
                                )
                            )
                        )
                )

                // Setting expanded to true triggers recomposition, which swaps in the else branch.
                // The solid primary background hides whatever text lies behind the label.
                Text(
                    text = stringResource(R.string.show_description_see_more),
                    style = MaterialTheme.talviRenTypography.link,
                    color = MaterialTheme.talviRenColors.content.link,
                    modifier = Modifier
                        .background(
                            MaterialTheme.talviRenColors.background.primary
                        )
                        .clickable { expanded = true }
                )
            }
        } else {
            // The factory first applies the resource maxLines, so lifting the limit with
            // Int.MAX_VALUE must come after it in apply.
            AndroidView(
                factory = { context -> createDescriptionView(context).apply { maxLines = Int.MAX_VALUE } },
                modifier = Modifier.fillMaxWidth(),
                update = {
                    it.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            )

            // Overlaps the bottom end of the full text, like the collapsed link. Clicking it puts
            // the collapsed branch back.
            Text(
                text = stringResource(R.string.show_description_see_less),
                style = MaterialTheme.talviRenTypography.link,
                color = MaterialTheme.talviRenColors.content.link,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(
                        MaterialTheme.talviRenColors.background.primary
                    )
                    .clickable { expanded = false }
            )
        }
    }
}

/**
 * Applies the text appearance style first, then the line limit from the integer resource. Line
 * spacing adds the pixel size of a dimension with a multiplier of 1f, so the extra spacing is
 * purely additive.
 */
private fun createDescriptionView(context: Context): DescriptionTextView {
    return DescriptionTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextShowDescription)

        maxLines = context.resources.getInteger(R.integer.show_description_max_lines)

        setLineSpacing(
            context.resources
                .getDimensionPixelSize(R.dimen.text_size_show_diffusion_item_line_spacing)
                .toFloat(),
            1f
        )
    }
}
