/*
 * Draws flat, shaped placeholder blocks for loading skeletons. Each of the four internal variants
 * passes the caller's modifier, with its own fixed size appended, to one private ShimmerCard,
 * which draws an empty Surface. All of them therefore share the theme's large shape and
 * disabled-text color and differ only in size.
 */
package com.talviren.design.compose.widgets.shimmer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape

/**
 * A shimmer large card.
 */
@Composable
internal fun ShimmerLargeCard(
    modifier: Modifier = Modifier,
) {
    // Spans the full width allowed by the parent, at a fixed 168dp height.
    ShimmerCard(
        modifier = modifier
            .height(168.dp)
            .fillMaxWidth()
    )
}

/**
 * A shimmer square card.
 */
@Composable
internal fun ShimmerSquareCard(
    modifier: Modifier = Modifier,
) {
    // Equal min and max bounds make the card 140dp square whenever the parent's constraints allow
    // it. They are coerced into those constraints otherwise.
    ShimmerCard(
        modifier = modifier.sizeIn(
            minWidth = 140.dp,
            minHeight = 140.dp,
            maxWidth = 140.dp,
            maxHeight = 140.dp,
        )
    )
}

/**
 * A shimmer section title card.
 */
@Composable
internal fun ShimmerSectionTitleCard(
    modifier: Modifier = Modifier,
) {
    // A short 120dp by 16dp bar.
    ShimmerCard(
        modifier = modifier.size(width = 120.dp, height = 16.dp)
    )
}

/**
 * A shimmer header title card.
 */
@Composable
internal fun ShimmerHeaderTitleCard(
    modifier: Modifier = Modifier,
) {
    // A 240dp by 24dp bar, wider and taller than the section-title bar.
    ShimmerCard(
        modifier = modifier.size(width = 240.dp, height = 24.dp)
    )
}

/**
 * Base shimmer surface for shimmer cards.
 */
@Composable
private fun ShimmerCard(
    modifier: Modifier = Modifier
) = Surface(
    modifier = modifier,
    shape = MaterialTheme.getRfShape().large,
    color = MaterialTheme.getRfColors().neutral.textDisabled,
) { }
