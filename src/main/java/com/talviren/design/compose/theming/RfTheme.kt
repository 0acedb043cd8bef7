/*
 * Sets up the app theme and the screen frame around content. RfThemedContent enters RfTheme,
 * applies status bar styling, then emits content, header, footer and overlay in that order.
 * RfTheme installs the MaterialTheme colour scheme, shapes and typography, then provides the
 * custom colours, typography, shapes, spacing and button sizing as composition locals, so anything
 * inside reads both sets.
 */
package com.talviren.design.compose.theming

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalView
import com.talviren.design.compose.theming.button.LocalRfButtonSize
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.LocalRfColors
import com.talviren.design.compose.theming.colors.talviRenColorScheme
import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.shape.LocalRfShape
import com.talviren.design.compose.theming.shape.talviRenMaterialShapes
import com.talviren.design.compose.theming.shape.rfShapes
import com.talviren.design.compose.theming.space.LocalSpacing
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.RADIO_FRANCE_TYPOGRAPHY
import com.talviren.design.compose.theming.typography.talviRenMaterialTypography
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.utils.SetStatusBarAppearance

@Composable
fun RfThemedContent(
    statusBarTransparent: Boolean = false,
    statusBarLightIcons: Boolean? = null,
    applyStatusBarStyle: Boolean = true,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    RfTheme {
        // Runs inside RfTheme, so it sees the theme's locals, and gets the system dark-mode flag
        // along with the caller's three status bar choices.
        SetStatusBarAppearance(
            LocalView.current,
            applyStatusBarStyle,
            statusBarTransparent,
            statusBarLightIcons,
            isSystemInDarkTheme(),
        )
        // The slots are emitted in this fixed order, so header, footer and overlay always follow
        // content in the parent layout.
        content()
        header()
        footer()
        overlay()
    }
}

/**
 * Private, so RfThemedContent is the only way in.
 */
@Composable
private fun RfTheme(content: @Composable () -> Unit) {
    val talviRenColorsProvider = talviRenColorScheme()
    // The custom locals sit inside the Material content lambda, so readers of either set resolve
    // to these values.
    MaterialTheme(
        colorScheme = talviRenColorsProvider,
        shapes = talviRenMaterialShapes(),
        typography = talviRenMaterialTypography(),
        content = {
            CompositionLocalProvider(
                LocalRfColors provides talviRenColors(),
                RADIO_FRANCE_TYPOGRAPHY provides rfTypography,
                LocalRfShape provides rfShapes,
                LocalSpacing provides rfSpacing(),
                LocalRfButtonSize provides rfButtonSizing(),
            ) {
                content.invoke()
            }
        },
    )
}
