/*
 * Offers two overloads of a flat card: a Surface with no tonal or shadow elevation, a transparent
 * default colour and the theme's card shape, wrapping a padded Column. One overload forwards a
 * click handler, enabled flag and interaction source to a clickable Surface; the other has no
 * click handling.
 */
package com.talviren.design.compose.widgets.card

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.shape.getRfShape

/**
 * RfFlatCard. It is used as a container allowing to display informations in an organized way
 */
@Composable
public fun RfFlatCard(
    onClick: () -> Unit,
    padding: Dp,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.getRfShape().card,
    color: Color = Color.Transparent,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // Passing onClick makes the whole Surface clickable, and enabled set to false blocks clicks.
    // Callers can supply their own interactionSource to observe pressed or hovered state.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = color,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        interactionSource = interactionSource,
    ) {
        // Padding sits inside the Surface, so background and ripple cover the full shape while
        // content is inset; the caller's modifier goes on the Surface instead.
        Column(
            modifier = Modifier.padding(padding),
            content = content,
        )
    }
}

/**
 * Non-clickable variant of [RfFlatCard].
 */
@Composable
public fun RfFlatCard(
    padding: Dp,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.getRfShape().card,
    color: Color = Color.Transparent,
    content: @Composable ColumnScope.() -> Unit,
) {
    // This Surface overload takes no click input, so the card is only a container.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(padding),
            content = content,
        )
    }
}
