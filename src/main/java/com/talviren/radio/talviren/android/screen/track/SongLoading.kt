/*
 * Draws a fixed skeleton of a song screen as placeholders while the real content loads. Each bar
 * is a Shimmer in the placeholder color, sized from theme spacing or fixed dp values. SongLoading
 * lays out a scrollable surface with a header block, a title bar and one row from SongLoadingItem.
 * It then repeats a section three times: a label bar, another row, two text lines and three round
 * icons. Spacing and colors are read from MaterialTheme on every composition, and the only state
 * is the scroll position.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.radio.talviren.android.screen.compose.component.Shimmer

@Composable
fun SongLoading(
    modifier: Modifier
) {
    val spacing = MaterialTheme.getRfSpacing()
    val colors = MaterialTheme.getRfColors()
    // The clip comes before background so the surface color fills only the rounded shape. The
    // two-argument RoundedCornerShape rounds only the top start and top end corners, leaving the
    // bottom square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    spacing.medium, spacing.medium,
                )
            )
            .background(colors.background.surface)
            .verticalScroll(rememberScrollState())
    ) {

        // This header is a plain Box, not a Shimmer, filling the full width at 82dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(82.dp)
                .background(colors.background.placeholder)
        )

        // The top padding adds to the 26dp spacer below, so the first bar starts spacing.large
        // plus 26dp under the header.
        Column(
            modifier = Modifier
                .padding(
                    start = spacing.medium,
                    top = spacing.large,
                    end = spacing.medium,
                ),
        ) {
            Spacer(Modifier.size(26.dp))
            // A corner radius of spacing.medium on a bar that is spacing.medium tall is clamped to
            // half the height, which gives pill-shaped ends.
            Shimmer(
                modifier = Modifier.width(184.dp).height(spacing.medium)
                    .clip(RoundedCornerShape(spacing.medium))
                    .background(colors.background.placeholder)
            )

            Spacer(Modifier.size(spacing.medium))

            SongLoadingItem()

            Spacer(Modifier.size(41.dp))
            Shimmer(
                modifier = Modifier.width(184.dp).height(spacing.medium)
                    .clip(RoundedCornerShape(spacing.medium))
                    .background(colors.background.placeholder)
            )

            // Builds three identical sections, each ending with its own bottom gap.
            repeat(3) {
                Spacer(Modifier.size(spacing.medium))
                Shimmer(
                    modifier = Modifier.width(55.dp).height(spacing.small)
                        .clip(RoundedCornerShape(spacing.small))
                        .background(colors.background.placeholder)
                )
                SongLoadingItem()

                Shimmer(
                    modifier = Modifier.padding(top = spacing.small)
                        .width(234.dp).height(spacing.small)
                        .clip(RoundedCornerShape(spacing.small))
                        .background(colors.background.placeholder)
                )
                Shimmer(
                    modifier = Modifier.padding(top = spacing.small)
                        .width(234.dp).height(spacing.small)
                        .clip(RoundedCornerShape(spacing.small))
                        .background(colors.background.placeholder)
                )
                // The trailing padding on each icon leaves a gap after the last icon as well.
                Row(
                    modifier = Modifier.padding(top = spacing.small),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    repeat(3) {
                        // The padding comes before size, so the spacing.medium gap lies outside
                        // the icon. The later clip and background cover only the
                        // spacing.actionIcon square.
                        Shimmer(
                            modifier = Modifier.padding(end = spacing.medium)
                                .size(spacing.actionIcon)
                                .align(Alignment.CenterVertically)
                                .clip(RoundedCornerShape(spacing.actionIcon))
                                .background(colors.background.placeholder)
                        )
                    }
                }

                // Separates one section from the next and follows the last one too.
                Spacer(Modifier.height(spacing.medium))

            }
        }
    }
}

@Composable
private fun SongLoadingItem() {
    val spacing = MaterialTheme.getRfSpacing()
    val colors = MaterialTheme.getRfColors()
    // The row brings its own leading spacer, so each call site gets a spacing.medium gap above the
    // row without adding one.
    Spacer(Modifier.size(spacing.medium))
    Row {
        // The square thumbnail takes the theme's medium shape rather than a spacing-based radius.
        Shimmer(
            modifier = Modifier.size(56.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(colors.background.placeholder)
        )
        Spacer(Modifier.size(spacing.medium))

        // wrapContentHeight and vertical centering keep the three text lines centered against the
        // 56dp thumbnail. The lines are two spacing.small bars and one shorter bar, separated by
        // spacing.small and 7dp.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentHeight()
        ) {
            Shimmer(
                modifier = Modifier
                    .width(167.dp)
                    .height(spacing.small)
                    .clip(RoundedCornerShape(spacing.small))
                    .background(colors.background.placeholder)
            )

            Spacer(Modifier.size(spacing.small))
            Shimmer(
                modifier = Modifier
                    .width(167.dp)
                    .height(spacing.small)
                    .clip(RoundedCornerShape(spacing.small))
                    .background(colors.background.placeholder)
            )
            Spacer(Modifier.size(7.dp))
            Shimmer(
                modifier = Modifier
                    .width(105.dp)
                    .height(spacing.small)
                    .clip(RoundedCornerShape(spacing.small))
                    .background(colors.background.placeholder)
            )
        }

        // weight(1f) takes the remaining row width, which pushes the trailing icon to the end
        // edge.
        Spacer(Modifier.weight(1f))
        // A corner radius equal to the icon size is clamped to half, so the square draws as a
        // circle.
        Shimmer(
            modifier = Modifier.size(spacing.trailingIcon)
                .align(Alignment.CenterVertically)
                .clip(RoundedCornerShape(spacing.trailingIcon))
                .background(colors.background.placeholder)
        )
    }

}
