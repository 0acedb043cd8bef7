/*
 * Renders a compact card with three children placed by a ConstraintLayout: a cropped thumbnail
 * stretched to the card's full height at the start edge, a small button pinned to the top-start
 * corner, and a title and subtitle column filling the width from the button's end to the card's
 * end. All content comes from the CardInfo argument, and the button forwards its click to that
 * model's callback. Shape, colors, spacing, sizing and typography are read from the MaterialTheme
 * extension tokens.
 */
package com.talviren.design.compose.widgets.cardinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.talviren.design.R
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.shape.rfShape
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.image.rfImage
import textresource.parse

/**
 * [RfSmallCardInfo] is a compact card displaying a thumbnail, a button,
 * a title and a subtitle.
 *
 * @param rfCardInfoProperty The data model representing the information to be displayed on the card.
 * This includes title, subtitle, and thumbnail and button content
 * {@see CardInfo}.
 * @param modifier Modifier for customizing the layout or style of the card.
 */
@Composable
public fun RfSmallCardInfo(
    rfCardInfoProperty: CardInfo,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to the outer Card; the inner layout starts from a
    // fresh Modifier.
    Card(
        modifier = modifier,
        shape = MaterialTheme.rfShape.card,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.rfColors.card.container,
        ),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // createRefs returns the three references that the constrainAs blocks below use to
            // link the children.
            val (summaryConstraint, buttonConstraint, imageConstraint) = createRefs()
            val spacing = MaterialTheme.rfSpacing

            rfImage(
                thumbnail = rfCardInfoProperty.thumbnail,
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.small_card_info_image_width))
                    .constrainAs(imageConstraint) {
                        // Tying both top and bottom to the parent with fillToConstraints stretches
                        // the image to the card's height. The card's height therefore comes from
                        // the button and text column, not from the thumbnail.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        height = Dimension.fillToConstraints
                    },
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            // The button is declared after the image and shares its start and top anchors, so it
            // is drawn over the thumbnail's area.
            RfButton(
                content = rfCardInfoProperty.buttonContent,
                onClick = { rfCardInfoProperty.callback.onClick() },
                colors = rfCardInfoProperty.buttonColors,
                modifier = Modifier
                    .constrainAs(buttonConstraint) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(
                        start = spacing.large,
                        top = spacing.medium,
                        end = spacing.medium,
                        bottom = spacing.small,
                    ),
                size = MaterialTheme.rfButtonSizing.small,
            )

            Column(
                modifier = Modifier
                    .constrainAs(summaryConstraint) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // Starting at the button's end with fillToConstraints width gives the
                        // column all the space between the button and the card's end, so long text
                        // wraps instead of overflowing.
                        start.linkTo(buttonConstraint.end)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = spacing.medium,
                        top = spacing.medium,
                        bottom = spacing.medium,
                    )
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.spacedBy(spacing.small),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title and subtitle are resolved with parse before display and are spaced
                // apart by spacing.small.
                Text(
                    text = rfCardInfoProperty.title.parse(),
                    color = MaterialTheme.rfColors.card.title,
                    style = MaterialTheme.rfTypography.title,
                )
                Text(
                    text = rfCardInfoProperty.subtitle.parse(),
                    color = MaterialTheme.rfColors.card.subtitle,
                    style = MaterialTheme.rfTypography.subtitle,
                )
            }
        }
    }
}
