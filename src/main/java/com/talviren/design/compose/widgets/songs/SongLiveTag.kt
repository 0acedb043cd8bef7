/*
 * Draws a live tag: a circular dot and an uppercased label in a row clipped to the theme's tag
 * shape and filled with the live background color.
 */
package com.talviren.design.compose.widgets.songs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import java.util.Locale
import textresource.TextResource
import textresource.resolve

/**
 * text is resolved during composition and uppercased with Locale.ROOT, so the casing does not
 * depend on the device locale.
 */
@Composable
fun LiveTag(
    text: TextResource,
    modifier: Modifier = Modifier,
) {
    // Clipping before the background makes the fill follow the tag shape; padding applied last
    // sits inside the fill.
    Row(
        modifier = modifier
            .clip(MaterialTheme.getRfShape().tag)
            .background(MaterialTheme.getRfColors().live.background)
            .padding(
                horizontal = MaterialTheme.getRfSpacing().small,
                vertical = MaterialTheme.getRfSpacing().extraSmall,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dot diameter equals the extra-small spacing value.
        Box(
            modifier = Modifier
                .size(MaterialTheme.getRfSpacing().extraSmall)
                .clip(CircleShape)
                .background(MaterialTheme.getRfColors().live.content)
                .padding(MaterialTheme.getRfSpacing().medium),
        )
        // Label and dot share the live content color; start padding separates them.
        Text(
            modifier = Modifier.padding(start = MaterialTheme.getRfSpacing().medium),
            text = text.resolve().uppercase(Locale.ROOT),
            color = MaterialTheme.getRfColors().live.content,
            style = MaterialTheme.getRfTypography().tagLabel,
        )
    }
}
