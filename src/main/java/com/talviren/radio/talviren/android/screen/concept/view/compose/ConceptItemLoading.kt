/*
 * Draws a skeleton placeholder for a concept list while its content loads: one full-width header
 * bar, then three identical rows, each stacking a wide bar, two short bars and a divider. Every
 * bar is a ShimmerEffect whose size, rounded shape and fill come only from its modifier chain.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.compose.component.ShimmerEffect

@Composable
internal fun ConceptItemLoading(modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(
                    R.dimen.show_item_margin_horizontal_default
                )
            )
    ) {
        // Padding comes before height, so the 25.dp height applies inside the vertical padding and
        // the slot measures 25.dp plus twice the margin. Clip and background follow the size, so
        // only the 25.dp bar is rounded and filled while the padding stays transparent.
        ShimmerEffect(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(R.dimen.show_item_margin_horizontal_default)
                )
                .height(25.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.talviRenColors.surfaceColors.quaternary)
        )

        repeat(3) {
            // Each placeholder row reuses the caller's modifier
            Column(
                modifier
                    .fillMaxWidth()
            ) {
                // The 32.dp corner radius is more than half of the 20.dp height, so the shape
                // clamps it and both ends render fully round.
                ShimmerEffect(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.show_item_margin_horizontal_default))
                        .height(20.dp)
                        .width(160.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(MaterialTheme.talviRenColors.surfaceColors.quaternary)
                )

                // This bar sits only 4.dp below the wide bar, while the next one gets 16.dp, so
                // these two stay grouped above a larger gap.
                ShimmerEffect(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(15.dp)
                        .width(60.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(MaterialTheme.talviRenColors.surfaceColors.quaternary)
                )

                ShimmerEffect(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(15.dp)
                        .width(80.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(MaterialTheme.talviRenColors.surfaceColors.quaternary)
                )

                // Unlike the bars, the divider builds on the caller's modifier instead of a fresh
                // Modifier, then adds top padding equal to the item margin.
                Divider(
                    modifier = modifier
                        .padding(
                            top = dimensionResource(R.dimen.show_item_margin_horizontal_default)
                        )
                )
            }
        }
    }
}
