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
import com.talviren.design.compose.widgets.progress.ProgressIcons
import com.talviren.design.compose.widgets.progress.ProgressState

@Composable
internal fun ProgressStateIcon(
    property: ProgressState,
    icons: ProgressIcons,
    backgroundColor: Color,
    iconPadding: Dp
) {
    // A Loading state shows loadedIcon only once progress reaches 1f. Below that, and for Idle, no
    // icon is drawn.
    val iconRes: Int? = when (property) {
        is ProgressState.Loading -> if (property.progress >= 1f) icons.loadedIcon else null
        is ProgressState.Completed -> icons.completedIcon
        is ProgressState.Progress -> icons.progressIcon
        is ProgressState.Idle -> null
    }

    // A null resource composes nothing, so the pie shows without an overlay.
    iconRes?.let {
        StateIcon(iconRes, backgroundColor, iconPadding)
    }
}

@Composable
private fun StateIcon(
    iconRes: Int,
    backgroundColor: Color,
    iconPadding: Dp
) {
    // The icon is tinted with the same backgroundColor the caller passes, and is filled to the
    // pie's size minus iconPadding.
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
