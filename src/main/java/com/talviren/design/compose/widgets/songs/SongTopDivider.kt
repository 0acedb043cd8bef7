/*
 * Draws a full-width strip as tall as the theme's large spacing, filled with the primary
 * background color and rounded only at its top corners, with a small bar in the secondary
 * background color centered on it.
 */
package com.talviren.design.compose.widgets.songs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing

@Composable
fun SongsTopDivider(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its constraints apply before the fixed width, height
    // and background set here. The large spacing is both the strip height and the top corner
    // radius. The scroll position is kept in remembered state. The centered bar is 4 by 64 dp,
    // clipped to corners of the small spacing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .height(MaterialTheme.rfSpacing.large)
            .background(
                MaterialTheme.rfColors.background.primary,
                RoundedCornerShape(
                    topStart = MaterialTheme.rfSpacing.large,
                    topEnd = MaterialTheme.rfSpacing.large,
                ),
            ),
    ) {
        // Indicator line
        Box(
            modifier = Modifier
                .height(4.dp)
                .width(64.dp)
                .clip(RoundedCornerShape(MaterialTheme.rfSpacing.small))
                .background(MaterialTheme.rfColors.background.secondary)
                .align(Alignment.Center),
        )
    }
}
