package com.talviren.design.compose.widgets.button.customs

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import buttoncolors.ButtonColors
import buttoncolors.backgroundColor
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.widgets.button.RfButtonWithLabel
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.progress.StatePieProgressIndicator
import com.talviren.design.compose.widgets.progress.iconScale
import pieprogress.StatePieColors
import pieprogress.downloadIcon
import properties.DownloadProperty
import properties.resolveLabel

@Composable
internal fun DownloadButton(
    downloadProperty: DownloadProperty,
    buttonSize: ButtonSize,
    buttonColors: ButtonColors,
    buttonStyle: ButtonStyle
) {
    RfButtonWithLabel(
        onClick = { downloadProperty.onClick() },
        text = resolveLabel(downloadProperty.labelRes),
        buttonColors = buttonColors,
        enabled = downloadProperty.isEnabled,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle
    ) {
        // Read once so the pie ring and the icon share the content color the button provides for
        // its current style.
        val contentColor = LocalContentColor.current
        // The second and third ring colors match the button background, and only the icon's third
        // color uses the theme accent.
        StatePieProgressIndicator(
            progress = downloadProperty.dataSource,
            icon = downloadIcon(),
            progressIndicatorColors = StatePieColors(
                contentColor,
                backgroundColor(buttonColors, buttonStyle),
                backgroundColor(buttonColors, buttonStyle)
            ),
            iconColors = StatePieColors(
                contentColor,
                contentColor,
                MaterialTheme.rfColors.accent
            ),
            containerSize = buttonSize.size,
            iconScale = iconScale(buttonSize)
        )
    }
}
