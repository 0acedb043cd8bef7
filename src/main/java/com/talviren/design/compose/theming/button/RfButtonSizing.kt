package com.talviren.design.compose.theming.button

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.space.rfSpacing
import app.theme.typography.rfTypography
import app.ui.button.ButtonSize
import app.ui.button.RfButtonSizing

/**
 * Readers recompose when the provided value changes. Without a provider, as outside
 * RfThemedContent, a bare RfButtonSizing() is returned.
 */
public val LocalRfButtonSize: ProvidableCompositionLocal<RfButtonSizing> = compositionLocalOf {
    RfButtonSizing()
}

// Zero-sized medium button with the default text style.
public val defaultButtonSize: ButtonSize = ButtonSize(0.dp, 0.dp, 0.dp, TextStyle.Default, ButtonType.M)

/**
 * This lets callers write MaterialTheme.rfButtonSizing. It only reads the local, hence
 * ReadOnlyComposable.
 */
val MaterialTheme.rfButtonSizing: RfButtonSizing
    @ReadOnlyComposable
    @Composable
    get() = LocalRfButtonSize.current

@Composable
fun rfButtonSizing(): RfButtonSizing {
    val iconSize = 24.dp
    // Sizes run XXL, L, M, S. Dimensions come from rfSpacing tokens, so changing spacing rescales
    // every button. Icons are 24, 24, 20 and 16 dp, and only S uses the small button3 style.
    return RfButtonSizing(
        ButtonSize(
            rfSpacing().large1,
            rfSpacing().medium3 + rfSpacing().small4,
            iconSize,
            rfTypography.button2,
            ButtonType.XXL,
        ),
        ButtonSize(
            rfSpacing().medium3,
            rfSpacing().medium3 + rfSpacing().small2,
            iconSize,
            rfTypography.button2,
            ButtonType.L,
        ),
        ButtonSize(
            rfSpacing().medium2,
            rfSpacing().medium3,
            20.dp,
            rfTypography.button2,
            ButtonType.M,
        ),
        ButtonSize(
            rfSpacing().small4,
            rfSpacing().small4 + rfSpacing().small2,
            16.dp,
            rfTypography.button3,
            ButtonType.S,
        ),
    )
}

/** Same value as [MaterialTheme.rfButtonSizing], for the callers that call it as a function. */
@ReadOnlyComposable
@Composable
@JvmName("rfButtonSizingOf")
fun MaterialTheme.getRfButtonSizing(): RfButtonSizing = LocalRfButtonSize.current
