/*
 * Builds a download button that shows a StatePieProgressIndicator inside an RfButton, driven by
 * DownloadProperty.dataSource. Ring and icon colors are chosen per state from the button's
 * container color, its content color and the theme accent. Indicator size and stroke width both
 * come from the ButtonSize.
 */
package com.talviren.design.compose.widgets.button.customs

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import buttoncolors.ButtonColors
import buttoncolors.getContainerColor
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.progress.StatePieProgressIndicator
import com.talviren.design.compose.widgets.progress.iconScale
import com.talviren.design.compose.widgets.progress.PieColors
import com.talviren.design.compose.widgets.progress.downloadIcon
import properties.DownloadProperty
import textresource.resolveText

/**
 * Takes buttonSize before buttonColors, the reverse of PlaylistButton and ShareButton, so
 * positional callers must follow each order.
 */
@Composable
internal fun DownloadButton(
    downloadProperty: DownloadProperty,
    buttonSize: ButtonSize,
    buttonColors: ButtonColors,
    buttonStyle: ButtonStyle
) {
    RfButton(
        onClick = { downloadProperty.onClick() },
        accessibilityLabel = resolveText(downloadProperty.labelRes),
        colors = buttonColors,
        enabled = downloadProperty.isEnabled,
        size = buttonSize,
        style = buttonStyle
    ) {
        // Captured once so the loading ring and the loading and error icons all use the color
        // RfButton provides for its content. getContainerColor is given buttonStyle so the ring
        // color follows the chosen style.
        val contentColor = LocalContentColor.current
        // The done and error rings match the button background, and only the done icon uses the
        // theme accent.
        StatePieProgressIndicator(
            state = downloadProperty.dataSource,
            stateIcons = downloadIcon(),
            progressColors = PieColors(
                done = buttonColors.getContainerColor(buttonStyle),
                loading = contentColor,
                error = buttonColors.getContainerColor(buttonStyle),
            ),
            iconColors = PieColors(
                done = MaterialTheme.rfColors.accent,
                loading = contentColor,
                error = contentColor,
            ),
            size = buttonSize.iconSize,
            strokeWidth = buttonSize.iconScale
        )
    }
}
