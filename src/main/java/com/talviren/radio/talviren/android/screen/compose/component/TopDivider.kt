/*
 * Draws a short bar with a fixed 4dp height and a width equal to the theme's large spacing. Its
 * corners are rounded by the small spacing and it is filled with the neutral highlight color.
 */
package com.talviren.radio.talviren.android.screen.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing

/**
 * Short rounded divider bar.
 */
@Composable
fun TopDivider(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any size it sets constrains the 4dp
    // height and the width. The clip precedes the background so the fill is rounded.
    Box(
        modifier = modifier
            .height(4.dp)
            .width(MaterialTheme.getRfSpacing().large)
            .clip(RoundedCornerShape(MaterialTheme.getRfSpacing().small))
            .background(color = MaterialTheme.getRfColors().neutral.highlight),
    )
}
