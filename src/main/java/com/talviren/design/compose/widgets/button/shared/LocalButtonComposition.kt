/*
 * Declares a composition local that carries the current button sizing, so a provider higher in the
 * tree can set it for nested buttons.
 */
package com.talviren.design.compose.widgets.button.shared

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.button.ButtonType
import com.talviren.design.compose.theming.typography.getRfTypography

/**
 * With no provider present, readers get this fallback: zero paddings and icon height, the button
 * typography style and type M.
 */
public val LocalButtonSize: ProvidableCompositionLocal<ButtonSize> = compositionLocalOf {
    ButtonSize(
        contentPadding = 0.dp,
        iconHeight = 0.dp,
        iconToTextPadding = 0.dp,
        textStyle = getRfTypography().button,
        type = ButtonType.M,
    )
}
