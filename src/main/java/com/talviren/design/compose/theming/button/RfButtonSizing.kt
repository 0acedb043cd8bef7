package com.talviren.design.compose.theming.button

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography

/**
 * Readers recompose when the provided value changes. Without a provider, as outside
 * RfThemedContent, a bare ButtonSizes() is returned.
 */
public val LocalRfButtonSize: ProvidableCompositionLocal<ButtonSizes> = compositionLocalOf {
    ButtonSizes()
}

// Zero-sized medium button with the default text style.
public val defaultButtonSize: ButtonSize = ButtonSize(0.dp, 0.dp, 0.dp, TextStyle.Default, ButtonType.M)

/**
 * This lets callers write MaterialTheme.rfButtonSizing. It only reads the local, hence
 * ReadOnlyComposable.
 */
val MaterialTheme.rfButtonSizing: ButtonSizes
    @ReadOnlyComposable
    @Composable
    get() = LocalRfButtonSize.current

@Composable
fun rfButtonSizing(): ButtonSizes {
    val iconSize = 24.dp
    // Sizes run XXL, L, M, S. Dimensions come from rfSpacing tokens, so changing spacing rescales
    // every button. Icons are 24, 24, 20 and 16 dp, and only S uses buttonSmall.
    return ButtonSizes(
        ButtonSize(
            rfSpacing().extraLarge,
            rfSpacing().large + rfSpacing().small,
            iconSize,
            rfTypography.button,
            ButtonType.XXL,
        ),
        ButtonSize(
            rfSpacing().large,
            rfSpacing().large + rfSpacing().extraSmall,
            iconSize,
            rfTypography.button,
            ButtonType.L,
        ),
        ButtonSize(
            rfSpacing().medium,
            rfSpacing().large,
            20.dp,
            rfTypography.button,
            ButtonType.M,
        ),
        ButtonSize(
            rfSpacing().small,
            rfSpacing().small + rfSpacing().extraSmall,
            16.dp,
            rfTypography.buttonSmall,
            ButtonType.S,
        ),
    )
}
