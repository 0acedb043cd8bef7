/*
 * Renders an expression's detail screen as a scrollable column: a header card with rounded top
 * corners, then a section with the description and the related series. ExpressionDetailsData puts
 * ExpressionDetailsHeader and ExpressionDetailsContent in one ConstraintLayout, and both read the
 * same Content ui model. Nullable fields of the model decide which parts appear. A null
 * description shows an empty-state text instead. The subtitle, live tag, action row, guests, link
 * and related series each appear only when their value is present. getGuestsString builds the
 * styled guests line used by the content section.
 */
package com.talviren.radio.talviren.android.screen.expressiondetails.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.actionrow.EpisodeDetailsActionRow
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.compose.component.ListTitle
import com.talviren.radio.talviren.android.screen.compose.component.LiveTag
import com.talviren.radio.talviren.android.screen.compose.component.TopDivider
import com.talviren.radio.talviren.android.screen.concept.view.compose.ConceptItemSerie
import textresource.TextResource
import uimodel.ExpressionDetailsUiModel.Content as ExpressionDetailsUiModel

@Composable
fun ExpressionDetailsData(
    modifier: Modifier = Modifier,
    uiModel: ExpressionDetailsUiModel,
) {
    val horizontalPadding = dimensionResource(R.dimen.diffusion_horizontal_padding)
    val context = LocalContext.current

    LazyColumn(modifier = modifier) {
        // The LazyColumn holds a single item, so header and content are composed together as one
        // block and the list only supplies vertical scrolling.
        item {
            // Header on top, content stacked right below it
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Two references let the content be tied to the header's measured bottom edge
                // rather than to a fixed offset.
                val (header, content) = createRefs()

                ExpressionDetailsHeader(
                    uiModel = uiModel,
                    modifier = Modifier.constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                )

                ExpressionDetailsContent(
                    uiModel = uiModel,
                    modifier = Modifier.constrainAs(content) {
                        // Linking to header.bottom keeps the content below the header whatever its
                        // height, which grows when a subtitle, live tag or action row is shown.
                        // Without this link both children would sit at the parent's top and
                        // overlap.
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                    },
                )
            }
        }
    }
}

@Composable
private fun ExpressionDetailsContent(
    uiModel: ExpressionDetailsUiModel,
    modifier: Modifier = Modifier,
) {
    val horizontalPadding = dimensionResource(R.dimen.diffusion_horizontal_padding)

    // Padding is applied before background, so the background fills only the inset area and the
    // horizontal padding stays outside it.
    Column(
        modifier = modifier
            .padding(
                start = horizontalPadding,
                end = horizontalPadding,
            )
            .background(color = MaterialTheme.rfColors.neutral.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ListTitle(
            text = stringResource(R.string.diffusion_description),
        )

        // Everything inside this block needs a non-null description; its optional guests and link
        // are checked separately.
        uiModel.description?.let { description ->
            Text(
                text = description.text,
                style = MaterialTheme.rfTypography.body,
                color = MaterialTheme.rfColors.neutral.textSecondary,
            )

            // Guests are shown whenever the value is non-null. An empty string still renders the
            // label followed by a single space.
            description.guests?.let {
                Text(
                    text = getGuestsString(it),
                    modifier = Modifier.padding(
                        vertical = MaterialTheme.rfSpacing.medium,
                    ),
                )
            }

            // takeUnless turns an empty link into null, so an empty string hides the link text
            // just as a missing link does.
            description.link?.takeUnless(String::isEmpty)?.let { url ->
                Text(
                    text = stringResource(R.string.diffusion_description_link, url),
                    modifier = Modifier
                        .clickable {
                            // The text is clickable even when clickAction is null; in that case a
                            // tap does nothing.
                            description.clickAction?.execute()
                        },
                    color = MaterialTheme.rfColors.accent,
                )
            }
        }

        // This empty-state text depends only on description being null. A description whose text
        // is empty takes the branch above instead.
        if (uiModel.description == null) {
            Text(
                text = stringResource(R.string.diffusion_description_empty),
                modifier = Modifier.padding(bottom = MaterialTheme.rfSpacing.large),
                color = MaterialTheme.rfColors.neutral.textSecondary,
                style = MaterialTheme.rfTypography.body,
            )
        }

        // The related series adds its own section title and then the series item, with large
        // bottom spacing to close the column.
        uiModel.relatedSerie?.let { relatedSerie ->
            ListTitle(
                text = relatedSerie.title,
            )

            ConceptItemSerie(
                modifier = Modifier.padding(bottom = MaterialTheme.rfSpacing.large),
                serieConceptItemUiModel = relatedSerie.serie,
            )
        }
    }
}

@Composable
private fun ExpressionDetailsHeader(
    uiModel: ExpressionDetailsUiModel,
    modifier: Modifier = Modifier,
) {
    val horizontalPadding = dimensionResource(R.dimen.diffusion_horizontal_padding)

    // Clipping comes before background, so the surface colour is drawn with 8dp rounded top
    // corners and square bottom corners. The square bottom meets the content below. The top
    // padding is added after background, so that space is filled with the surface colour.
    Column(
        modifier = modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            )
            .background(
                color = MaterialTheme.rfColors.neutral.surface,
            )
            .padding(
                top = MaterialTheme.rfSpacing.medium,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because the outer column centres its children horizontally, the divider sits centred at
        // the top of the card.
        TopDivider(modifier = Modifier)
        // The inner column fills the width and aligns to the start, so the title, subtitle, tag
        // and action row stay left-aligned under the centred divider.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = horizontalPadding,
                    vertical = MaterialTheme.rfSpacing.large,
                ),
        ) {
            Text(
                text = uiModel.header.title,
                style = MaterialTheme.rfTypography.title,
                color = MaterialTheme.rfColors.neutral.textPrimary,
            )

            uiModel.header.subtitle?.let {
                Text(
                    modifier = Modifier.padding(
                        top = MaterialTheme.rfSpacing.small,
                    ),
                    text = it,
                    style = MaterialTheme.rfTypography.subtitle,
                    color = MaterialTheme.rfColors.neutral.textTertiary,
                )
            }

            // The on-air tag is passed as a string resource id rather than resolved text.
            if (uiModel.header.isLive) {
                LiveTag(
                    text = TextResource.Id(R.string.schedule_grid_on_air),
                    modifier = Modifier.padding(top = MaterialTheme.rfSpacing.medium),
                )
            }

            // The action row appears only when the model supplies its properties, stretched to the
            // full inner width.
            uiModel.header.actionRow?.let {
                EpisodeDetailsActionRow(
                    episodeDetailsActionRowProperty = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.rfSpacing.large),
                )
            }
        }
    }
}

/**
 * Generates a string containing Guests for the current Expression Detail.
 */
@Composable
private fun getGuestsString(guests: String): AnnotatedString {
    // Only fontSize, fontWeight, fontStyle and fontFamily are copied from the two text styles into
    // SpanStyle. Colours are set explicitly: textPrimary for the label and textSecondary for the
    // names.
    val labelTextStyle = MaterialTheme.rfTypography.bodyBold
    val contentTextStyle = MaterialTheme.rfTypography.body
    // The result is two styled spans: the bold label from diffusion_with, then the guests in body
    // style. For guests "A, B" the output is the label followed by " A, B".
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.rfColors.neutral.textPrimary,
                fontSize = labelTextStyle.fontSize,
                fontWeight = labelTextStyle.fontWeight,
                fontStyle = labelTextStyle.fontStyle,
                fontFamily = labelTextStyle.fontFamily,
            ),
        ) {
            append(stringResource(R.string.diffusion_with))
        }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.rfColors.neutral.textSecondary,
                fontSize = contentTextStyle.fontSize,
                fontWeight = contentTextStyle.fontWeight,
                fontStyle = contentTextStyle.fontStyle,
                fontFamily = contentTextStyle.fontFamily,
            ),
        ) {
            // The separating space is added here because the label resource is appended exactly as
            // it is.
            append(" $guests")
        }
    }
}
