/*
 * Draws a small live badge: a tinted row holding a round dot and the given text in upper case. The
 * row is clipped to the theme's small shape before its background is painted, so the fill follows
 * the rounded outline. The padding comes last, so it sits inside the filled area around the dot
 * and text.
 */
package com.talviren.radio.talviren.android.screen.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import textresource.TextResource
import textresource.asString

/**
 * Live tag widget with text.
 *
 * @param text Used text.
 * @param modifier The [Modifier] to be applied to the tag.
 */
@Composable
fun LiveTag(
    text: TextResource,
    modifier: Modifier = Modifier,
) {
    val shape = MaterialTheme.getRfShape().small
    Row(
        modifier = modifier
            .clip(shape)
            .background(color = MaterialTheme.getRfColors().live.background)
            .padding(horizontal = MaterialTheme.getRfSpacing().small, vertical = MaterialTheme.getRfSpacing().xSmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot's size is the xSmall spacing and its circle clip makes it round. The inner
        // xxSmall padding has no content to push, so only size, clip and color shape the dot.
        Box(
            modifier = Modifier
                .size(MaterialTheme.getRfSpacing().xSmall)
                .clip(CircleShape)
                .background(color = MaterialTheme.getRfColors().live.content)
                .padding(MaterialTheme.getRfSpacing().xxSmall),
        )
        // asString resolves the TextResource during composition. Kotlin's uppercase is
        // locale-invariant, and the text takes the same content color as the dot, set off from it
        // by an xxSmall start gap.
        Text(
            text = text.asString().uppercase(),
            modifier = Modifier
                .padding(start = MaterialTheme.getRfSpacing().xxSmall),
            color = MaterialTheme.getRfColors().live.content,
            style = MaterialTheme.getRfTypography().label,
        )
    }
}
