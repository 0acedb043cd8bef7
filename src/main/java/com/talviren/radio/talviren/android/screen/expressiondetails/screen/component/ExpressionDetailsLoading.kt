/*
 * Draws a loading skeleton made of shimmer bars on a themed background. The bars stand in for a
 * full-width heading, a short subtitle, a section title and three lines of body text, all below a
 * top divider. Two private helpers build the repeated title and body bars, so every copy of each
 * gets the same height, width and spacing.
 */
package com.talviren.radio.talviren.android.screen.expressiondetails.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.compose.component.Shimmer
import com.talviren.radio.talviren.android.screen.compose.component.TopDivider

/**
 * Full-width 8 dp bar for one line of description text. It is called three times in a row, and
 * each copy is spaced from the bar above by its item-spacing top padding.
 */
@Composable
private fun DescriptionText() {
    Shimmer(
        modifier = Modifier
            .padding(top = MaterialTheme.rfSpacing.itemSpacing)
            .height(8.dp)
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small),
    )
}

/**
 * 12 dp bar whose width is the extraLarge spacing token, so it stays narrower than the full-width
 * text bars.
 */
@Composable
private fun DescriptionTitle() {
    Shimmer(
        modifier = Modifier
            .padding(top = MaterialTheme.rfSpacing.itemSpacing)
            .height(12.dp)
            .width(MaterialTheme.rfSpacing.extraLarge)
            .clip(MaterialTheme.shapes.small),
    )
}

@Composable
internal fun ExpressionDetailsLoading(modifier: Modifier = Modifier) {
    // Read once and applied to both the start and the end, so the inner bars are inset by the same
    // amount on each side.
    val horizontalPadding = dimensionResource(id = R.dimen.diffusion_horizontal_padding)
    // The caller's modifier comes first in the chain, so its constraints apply before the
    // background and the top padding added here.
    Column(
        modifier = modifier
            .background(MaterialTheme.talviRenColors.background.primary)
            .padding(top = MaterialTheme.rfSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopDivider(Modifier)
        // This inner column keeps Column's default start alignment. Its full-width children
        // stretch it across the space, so the shorter bars sit at the start edge even though the
        // outer column centres its children.
        Column(
            modifier = Modifier.padding(
                top = MaterialTheme.rfSpacing.itemSpacing,
                start = horizontalPadding,
                end = horizontalPadding,
                bottom = MaterialTheme.rfSpacing.large,
            ),
        ) {
            // The tallest bar, 24 dp high and full width, has no top padding of its own because
            // the column's item-spacing padding already sits above it.
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .clip(MaterialTheme.shapes.small),
            )
            // Its width is the small spacing token added three times, which makes a short bar
            // between the heading and the section title.
            Shimmer(
                modifier = Modifier
                    .padding(top = MaterialTheme.rfSpacing.itemSpacing)
                    .height(12.dp)
                    .width(
                        MaterialTheme.rfSpacing.small +
                            MaterialTheme.rfSpacing.small +
                            MaterialTheme.rfSpacing.small,
                    )
                    .clip(MaterialTheme.shapes.small),
            )
            DescriptionTitle()
            DescriptionText()
            DescriptionText()
            DescriptionText()
        }
    }
}
