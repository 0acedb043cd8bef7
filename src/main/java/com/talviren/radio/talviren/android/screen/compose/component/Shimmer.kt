package com.talviren.radio.talviren.android.screen.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import shimmer.shimmerBrush

/**
 * A widget to display a shimmering animation for loading purpose.
 *
 * @param modifier The [Modifier] to be applied to the shimmer.
 */
@Composable
fun Shimmer(
    modifier: Modifier = Modifier,
) {
    // The box has no content, so its size comes only from the caller's modifier. Without a size,
    // nothing is drawn.
    Box(
        modifier = modifier
            .background(
                brush = shimmerBrush(),
            ),
        contentAlignment = Alignment.Center,
    ) {
    }
}

/**
 * The shimmering animation over a placeholder whose size, shape and background come from
 * [modifier].
 */
@Composable
fun ShimmerEffect(
    modifier: Modifier = Modifier,
) = Shimmer(modifier)
