/*
 * Picks the drawable that matches a progress state and draws it tinted and inset inside its
 * parent. ProgressStateIcon maps each ProgressState case to a nullable resource from StateIcons
 * and passes a non-null one to StateIcon. StateIcon fills the available width and height, pads by
 * the offset and applies a tint filter.
 */
package com.talviren.design.compose.widgets.progress.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.talviren.design.compose.widgets.progress.ProgressState
import com.talviren.design.compose.widgets.progress.StateIcons

@Composable
internal fun ProgressStateIcon(
    state: ProgressState,
    stateIcons: StateIcons,
    iconColor: Color,
    iconOffset: Dp
) {
    // Each state has its own icon; a state without one draws no icon.
    val iconRes: Int? = when (state) {
        is ProgressState.Done -> stateIcons.done
        is ProgressState.Loading -> stateIcons.loading
        is ProgressState.Paused -> stateIcons.paused
        is ProgressState.Error -> stateIcons.error
    }

    // iconColor becomes StateIcon's backgroundColor, which is used only as the tint. iconOffset
    // becomes the inner padding.
    iconRes?.let {
        StateIcon(iconRes, iconColor, iconOffset)
    }
}

@Composable
private fun StateIcon(
    iconRes: Int,
    backgroundColor: Color,
    iconPadding: Dp
) {
    // The tint replaces the drawable's own colours. A null contentDescription keeps the image
    // decorative for accessibility services.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(iconPadding),
        colorFilter = ColorFilter.tint(color = backgroundColor)
    )
}
