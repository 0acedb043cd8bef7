/*
 * Adapts a button's state to RfBaseButtonSurface: the outlined flag is derived from the style, the
 * click is filtered, and while loading the content is swapped for a small spinner.
 */
package com.talviren.design.compose.widgets.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonSize
import com.talviren.design.compose.widgets.button.shared.ButtonStyle

/**
 * The clickable surface of a button ([RfBaseButtonSurface]); while [loading] it shows a progress
 * indicator instead of [content]. The description is set by the caller on [modifier].
 */
@Composable
internal fun ButtonSurface(
    modifier: Modifier,
    containerColor: Color,
    loading: Boolean,
    enabled: Boolean,
    style: ButtonStyle,
    contentColorOverride: Color?,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    size: ButtonSize,
    content: @Composable RowScope.() -> Unit,
) {
    // onClick runs only when the button is enabled and not loading, so a tap during loading is
    // dropped even if the surface still reports it. The spinner is 16 dp with a 2 dp stroke,
    // tinted by whatever LocalContentColor is in force where the content is drawn. A null
    // contentColorOverride is passed on unchanged.
    RfBaseButtonSurface(
        modifier = modifier,
        description = "",
        containerColor = containerColor,
        isOutlined = style == ButtonStyle.OUTLINED,
        isEnabled = enabled,
        style = style,
        contentColor = contentColorOverride,
        onClick = { if (enabled && !loading) onClick() },
        interactionSource = interactionSource,
        buttonSize = size,
        content = if (loading) {
            { CircularProgressIndicator(Modifier.size(16.dp), LocalContentColor.current, 2.dp) }
        } else {
            content
        },
    ).run()
}
