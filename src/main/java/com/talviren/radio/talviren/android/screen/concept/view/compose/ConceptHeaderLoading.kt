/*
 * Draws a grey shimmer skeleton that stands in for the concept header while it loads: a cover
 * square inside an elevated card, a title bar, a row of two pills and two text lines. The shapes
 * stack in a full-width, horizontally centred column. Sizes come from dimension resources plus a
 * few fixed dp values. Each shape is a Shimmer that gets its size, clip and grey fill through its
 * modifier chain.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.compose.component.Shimmer

@Composable
internal fun ConceptHeaderLoading(
    modifier: Modifier = Modifier
) {
    val showCoverSize = dimensionResource(id = R.dimen.show_cover_cardview_size)
    val showMarginHorizontal = dimensionResource(id = R.dimen.show_margin_horizontal_cardview)
    val showMarginTop = dimensionResource(id = R.dimen.show_margin_top_cardview)
    // Fixed 6 dp shadow under the cover card, while the card's margins come from resources.
    val showCoverElevation = 6.dp
    val showTitleMarginHorizontal = dimensionResource(id = R.dimen.show_title_margin_horizontal)
    val showTitleMarginTop = dimensionResource(id = R.dimen.show_title_margin_top)
    // The same 18 dp gap sits above the pill row and above the first description line.
    val spacing = 18.dp
    val margin = dimensionResource(id = R.dimen.av_default_content_margin_16dp)
    val greyColor = colorResource(id = R.color.color_alt_grey_200)

    // fillMaxWidth is added after the caller's modifier, so the caller's own modifiers run first
    // in the chain.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The container colour is transparent, so only the shadow and the shimmer's grey fill
        // show. The card is just big enough to hold the cover size.
        ElevatedCard(
            modifier = Modifier.padding(
                start = showMarginHorizontal,
                top = showMarginTop,
                end = showMarginHorizontal
            ),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.Transparent
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = showCoverElevation
            )
        ) {
            Shimmer(
                modifier = modifier
                    .size(showCoverSize)
                    .clip(MaterialTheme.shapes.medium)
                    .background(greyColor)
            )
        }

        // Padding comes before height and fillMaxWidth, so the margins sit outside the grey bar.
        // The bar spans the full width minus showTitleMarginHorizontal on each side. Clipping
        // before the background keeps the grey inside the 32 dp rounded corners, which is more
        // than half of the 30 dp height, so the ends draw fully round.
        Shimmer(
            modifier = Modifier
                .padding(
                    start = showTitleMarginHorizontal,
                    top = showTitleMarginTop,
                    end = showTitleMarginHorizontal
                )
                .height(30.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(greyColor)
        )

        // Two fixed 120 dp pills are spaced apart by the default content margin, and the parent
        // column centres them as a group.
        Row(
            modifier = Modifier.padding(top = spacing),
            horizontalArrangement = Arrangement.spacedBy(margin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Shimmer(
                modifier = Modifier
                    .height(30.dp)
                    .width(120.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(greyColor)
            )

            Shimmer(
                modifier = Modifier
                    .height(30.dp)
                    .width(120.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(greyColor)
            )
        }

        // The first of two 20 dp description lines sits 18 dp below the pills, with the same side
        // margins as the title bar.
        Shimmer(
            modifier = Modifier
                .padding(
                    start = showTitleMarginHorizontal,
                    top = spacing,
                    end = showTitleMarginHorizontal
                )
                .height(20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(greyColor)
        )

        // The second line is only 10 dp below the first, so the two read as one paragraph.
        Shimmer(
            modifier = Modifier
                .padding(
                    start = showTitleMarginHorizontal,
                    top = 10.dp,
                    end = showTitleMarginHorizontal
                )
                .height(20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(greyColor)
        )
    }
}
